/*
 * Restarts the application from a separate thread, which requests a restart at exit through
 * RestartHook, passing the trimmed arguments if there are any, and then shuts Glue down.
 */
package com.raldaro.glue.core.util;

import com.raldaro.common.launcher.RestartHook;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.ThreadUtil;
import com.raldaro.glue.core.Glue;

import java.util.Collections;
import java.util.List;

public final class FglAMRestarter {
	private static final LogCategory CAT = LogCategory.getInstance(FglAMRestarter.class);

	private final String mMessage;
	private final String[] mArguments;

    public FglAMRestarter(String message) {
        this(message, Collections.<String>emptyList());
    }

	/**
	 * Constructor
	 * @param arguments Should not contain any null strings.
	 */
	public FglAMRestarter(String message, List<String> arguments) {
		// The arguments are copied into an array and trimmed once, so later changes to the list
		// have no effect; a null entry throws NullPointerException here.
		mMessage = message;
		mArguments = arguments.toArray(new String[arguments.size()]);
		for (int i = 0; i < mArguments.length; i++) {
			mArguments[i] = mArguments[i].trim();
		}
	}

	public void restart() {
		Thread t = createRestartThread();
		t.start();
	}
	
	public Thread createRestartThread()
	{
		// The thread joins the main thread group and is a daemon, so it does not keep the JVM
		// alive; the restart request is made before Glue.shutdown.
		Thread t = new Thread(ThreadUtil.findMainThreadGroup(), "Restarter") {
			@Override
			public void run() {
				CAT.log("restarting", new Object[]{mMessage});
                if(mArguments.length == 0) {
                    RestartHook.restartAtExit();
                } else {
                    RestartHook.restartAtExit(mArguments);
                }
				Glue.shutdown();
			}
		};
		t.setDaemon(true);
        return t;
	}
}
