/*
 * Lets a step report summary lines and errors, and run progress-tracked work, while it applies its
 * changes.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.glue.core.ui.progress.ProgressDelegate;

public interface WizardStepContext {
	void addSummary(final String text);
	void addError(String message, Throwable exception);
	<T> void execute(String label, final ProgressDelegate<T> delegate);
}
