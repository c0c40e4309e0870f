package com.raldaro.glue.core.remoteconnection;

import com.jacob.com.ComThread;
import com.raldaro.common.log.LogCategory;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WMINativeComThread {
	
	private static final LogCategory CAT = LogCategory.getInstance(WMINativeComThread.class);
	private static final AtomicBoolean sRunning = new AtomicBoolean(false);
	
	
	/**
	 * Starts the native COM message loop, unless it is already running.
	 */
	public static void startComThread() {
		// The quick check skips the compare-and-set once the loop is running. The compare-and-set
		// makes sure only one caller ever runs InitMTA.
		if(sRunning.get()) {
			return;
		}
		if(sRunning.compareAndSet(false,true)) {
			ComThread.InitMTA(true);
			CAT.debug("Started native WMI message loop");
		}
	}

	/**
	 * Shuts down the native COM message loop if it is running. Callers must have dropped
	 * any COM references they still intended to use.
	 */
	public static void stopComThread() {
		if(!sRunning.get()) {
			return;
		}
		// Only the caller that wins the compare-and-set shuts the loop down, so a stop racing with
		// another stop runs it once.
		if(sRunning.compareAndSet(true,false)) {
			CAT.debug("Shutting down native WMI message loop");
			ComThread.quitMainSTA();
		}
	}

}
