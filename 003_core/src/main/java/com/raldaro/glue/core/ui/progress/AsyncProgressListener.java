/*
 * Notified when the user cancels a running progress task.
 */
package com.raldaro.glue.core.ui.progress;

public interface AsyncProgressListener {
	void cancelled();
}
