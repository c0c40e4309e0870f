/*
 * A task to run under a progress object, plus a callback for its result.
 */
package com.raldaro.glue.core.ui.progress;

public interface ProgressDelegate<T> {
	void run(AsyncProgress<T> progress);
	void finished(T result);
}
