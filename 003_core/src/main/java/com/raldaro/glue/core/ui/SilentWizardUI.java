/*
 * Runs a wizard without asking the user anything: getUserInput always reports success. Each
 * summary item runs its task straight away on the calling thread, with a progress object that
 * ignores every report. showSummary prints only the collected errors to System.out, under a
 * heading taken from the bundle, and prints nothing when there are none.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.core.ui.progress.AsyncProgress;
import com.raldaro.glue.core.ui.progress.AsyncProgressListener;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;

import java.util.List;
import java.util.ResourceBundle;

class SilentWizardUI<T> extends WizardUI<T> {
	private final ResourceBundle mBundle;

	public SilentWizardUI(ResourceBundle bundle) {
		mBundle = bundle;
	}

	@Override
	public boolean getUserInput() {
		return true;
	}

	@FindbugsSuppressWarnings(value="QSFT_FORBIDDEN_REFERENCE",
		justification="silent wizard must write to System.out")
	@Override
	public void showSummary() {
		List<SummaryItem.Error> errors = getErrors();
		if (!errors.isEmpty()) {
			System.out.println(mBundle.getString("errorsEncountered"));
			for (SummaryItem.Error err : errors) {
				System.out.println("ERROR: " + err.getText());
			}
			System.out.println();
		}
	}

	@Override
	protected SummaryItem createSummaryItem(final String label) {
		return new SummaryItem(label) {
			@Override
			public <V> void execute(String label, final ProgressDelegate<V> delegate) {
				// Only setResult does anything, forwarding the result to the delegate's finished;
				// cancel listeners are never stored, so nothing here can cancel.
				AsyncProgress<V> progress = new AsyncProgress<V>() {
					
					@Override
					public void startTask(String description, int steps) {
					}
					
					@Override
					public void incrementTask(int steps) {						
					}
					
					@Override
					public void finish() {					
					}
					
					@Override
					public void setResult(V result) {
						delegate.finished(result);
					}
					
					@Override
					public void addCancelListener(AsyncProgressListener l) {
					}
					
					@Override
					public void removeCancelListener(AsyncProgressListener l) {
					}
				};
				// The task runs synchronously, so execute returns only after run returns.
				delegate.run(progress);
			}
		};
	}
}
