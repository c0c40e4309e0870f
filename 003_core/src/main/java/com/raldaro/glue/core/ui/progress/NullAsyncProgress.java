/*
 * An AsyncProgress that ignores every call, including setResult, so a result passed to it goes
 * nowhere. updateTask is an extra no-op that is not part of the interface.
 */
package com.raldaro.glue.core.ui.progress;

public class NullAsyncProgress<T> implements AsyncProgress<T> {
	@Override
	public void startTask(String description, int steps) {		
	}
		
	public void updateTask(int step) {		
	}
	
	@Override
	public void setResult(T result) {		
	}

	@Override
	public void addCancelListener(AsyncProgressListener l) {		
	}

	@Override
	public void removeCancelListener(AsyncProgressListener l) {		
	}

	@Override
	public void incrementTask(int steps) {
	}

	@Override
	public void finish() {
	}
}
