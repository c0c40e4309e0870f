/*
 * Console progress for a task. It prints the description, then a percentage at about every tenth
 * of the steps, then a final 100% line. Subclasses supply setResult, and cancel listeners are
 * ignored.
 */
package com.raldaro.glue.core.ui.progress;

import java.io.PrintStream;

public abstract class ProgressText<T> implements AsyncProgress<T>  {

	private final PrintStream mOutput;
	private double mCurrentSteps;
	private double mCurrentStep;
	private double mNextMessageStep;
	
	public ProgressText(PrintStream output) {
		mOutput = output;	
	}

	@Override
	public void startTask(String description, int steps) {
		mOutput.println(description);
		mCurrentSteps = steps;
		mCurrentStep = 0;
		// With 50 steps the first message is due at step 5, then at 10, 15 and so on.
		mNextMessageStep = mCurrentSteps / 10;
		mOutput.print("0%... ");
	}

	@Override
	public void incrementTask(int steps) {
		// A total of zero means no task is running, whether it was never started, had zero steps
		// or has already finished, so increments then print nothing.
		if (mCurrentSteps == 0) {
			return;
		}
		mCurrentStep += steps;

		if (mCurrentStep >= mCurrentSteps) {
			mOutput.println("100% finished");
			mOutput.println();
			mCurrentSteps = 0;
		} else if (mCurrentStep >= mNextMessageStep) {
			// With 50 steps and an increment of 7, step 7 prints "14%... " and moves the next
			// threshold from 5 to 10; only one threshold advances per call.
			mOutput.print("" + (int)((mCurrentStep / mCurrentSteps) * 100) + "%... ");
			mNextMessageStep += mCurrentSteps / 10;
		}
	}
	
	@Override
	public void finish() {
		if (mCurrentStep < mCurrentSteps) {
			mOutput.println("100% finished");
			mCurrentSteps = 0;
		}
	}

	@Override
	public void addCancelListener(AsyncProgressListener l) {		
	}

	@Override
	public void removeCancelListener(AsyncProgressListener l) {		
	}


}
