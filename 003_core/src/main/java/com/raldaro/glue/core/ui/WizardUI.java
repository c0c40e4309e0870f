/*
 * Base for wizard front ends. It holds the steps in the order they were added, and applyChanges
 * gives each step its own new summary item, named by the step's label. Subclasses decide how input
 * is gathered, how the summary is shown and what kind of summary item is made. getErrors returns
 * errors in the order their items were created, then in the order they were added.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

public abstract class WizardUI<T> {
	private final List<WizardStep<T>> mSteps = CollectionUtils.newArrayList();
	private final List<SummaryItem> mSummaries = CollectionUtils.newArrayList();

	public void addStep(WizardStep<T> uiStep) {
		mSteps.add(uiStep);
	}

	public abstract boolean getUserInput();

	public abstract void showSummary();
	
	public void applyChanges(T cfg) {
		for (WizardStep<T> step : getSteps()) {
			SummaryItem summaryItem = getSummaryItem(step.getLabel());
			step.applyChanges(cfg, summaryItem);
		}
	}
	
	public void addError(String message, Throwable exception) {
		final SummaryItem summary = createSummaryItem("Error");
		summary.addError(message, exception);
		mSummaries.add(summary);
	}
	
	public SummaryItem getSummaryItem(String label) {
		// A new item is made on every call, so asking twice for the same label gives two separate
		// items.
		SummaryItem summary = createSummaryItem(label);
		mSummaries.add(summary);
		return summary;
	}
	
	protected abstract SummaryItem createSummaryItem(String label);
	
	protected List<WizardStep<T>> getSteps() {
		return Collections.unmodifiableList(mSteps);
	}
	
	protected List<SummaryItem> getSummaries() {
		return Collections.unmodifiableList(mSummaries);
	}
	
	protected List<SummaryItem.Error> getErrors() {
		List<SummaryItem.Error> list  = CollectionUtils.newArrayList();
		for (SummaryItem item : getSummaries()) {
			list.addAll(item.getErrors());
		}
		return list;
	}
}
