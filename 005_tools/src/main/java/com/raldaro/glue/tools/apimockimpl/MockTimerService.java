package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.TimerService;

import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/** how to mock the TimerService for unit test purposes
 * 
 *
 */
public class MockTimerService implements TimerService {
	/** returns a simple task that is never scheduled
	 * @param unit ignored
	 */
	public Task	scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
		// No timer is involved; the command only runs if a test calls run() on the returned task,
		// which is a TimerTask.
		return new MockTask(command);
	}
	
	/** returns a simple task that is never scheduled
	 * @param delay is ignored
	 */
	public Task	scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
		// The initial delay and delay are never used; nothing runs repeatedly.
		return new MockTask(command);
	}
	
	/** returns a simple task that is never scheduled
	 * @param unit ignored
	 */
	public Task	scheduleOnce(Runnable command, long initialDelay, TimeUnit unit) {
		// The command is not run, even after the delay.
		return new MockTask(command);
	}
	
	/** the default mock timer does nothing, it simply stores the command for completeness.
	 */
	private static final class MockTask extends TimerTask implements Task {
		private final Runnable mTask;
		private boolean		mIsCancelled = false;
		public MockTask(Runnable task) { mTask = task; }
		
		/**
		 * Cancelling always reports success and only sets a flag; repeat calls change nothing.
		 */
		public boolean cancel(boolean mayInterruptIfRunning) { mIsCancelled = true; return true; }
		public boolean isCancelled() { return mIsCancelled; }
		
		/** run() will run only if not cancelled. */ 
		@Override
		public void run() { 
			// A cancelled task skips the command, so a test can check that cancel stops later
			// runs.
			if(!mIsCancelled){ mTask.run(); }
		}
	}
}
