/*
 * Callback a long task uses to report steps, completion and its result, and to register for
 * cancellation.
 */
package com.raldaro.glue.core.ui.progress;

public interface AsyncProgress<T> {
	void startTask(String description, int steps);
	void incrementTask(int steps);
	void finish();
	void setResult(T result);
	void addCancelListener(AsyncProgressListener l);
	void removeCancelListener(AsyncProgressListener l);
}
