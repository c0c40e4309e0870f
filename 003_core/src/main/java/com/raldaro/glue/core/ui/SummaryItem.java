/*
 * Collects the summary lines and errors that one wizard step reports while it applies its changes,
 * logging each one under the step's label as it arrives. Subclasses supply execute, which decides
 * how the step's task runs. The wizard UI reads the errors back to build its final summary.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.log.LogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SummaryItem implements WizardStepContext {
	private static final LogCategory CAT = LogCategory.getInstance(SummaryItem.class);
	
	static final class Error {
		private final String mText;
		private final Throwable mThrowable;
		
		Error(String text, Throwable throwable) {
			mText = text;
			mThrowable = throwable;
		}
		
		public String getText() {
			return mText;
		}
		
		public Throwable getException() {
			return mThrowable;
		}
	}

	private final String mLabel;
	private final List<String> mSummaries = new ArrayList<String>(2);
	private final List<Error> mErrors = new ArrayList<Error>(2);

    public SummaryItem(String stepLabel) {
		mLabel = stepLabel;
	}

	public String getLabel() {
		return mLabel;
	}
	
	@Override
	public void addSummary(final String text) {
		CAT.log("summaryAdded", new Object[] {mLabel, text});		
		mSummaries.add(text);
	}
	
    @Override
	public void addError(String message, Throwable throwable) {
		CAT.log("errorAdded", new Object[] {mLabel, message}, throwable);
		mErrors.add(new Error(message, throwable));		
	}
	
	/**
	 * Returns a read-only view rather than a copy, so errors added later still show through it.
	 */
	public List<Error> getErrors() {
		return Collections.unmodifiableList(mErrors);		
	}
}
