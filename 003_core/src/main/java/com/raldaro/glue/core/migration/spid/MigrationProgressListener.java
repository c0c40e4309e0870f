/*
 * Adapts an asynchronous progress object to the migration steps: new tasks and step increments are
 * forwarded to it, and a failure is stored as its result. A cancel flag set through cancelled is
 * polled by proceedToNextStep.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.glue.core.ui.progress.AsyncProgress;
import com.raldaro.glue.core.ui.progress.AsyncProgressListener;

public class MigrationProgressListener implements AsyncProgressListener {

    private final AsyncProgress<Throwable> mProgress;

    /**
     * Once set, the flag is never cleared.
     */
    private boolean mCancelled = false;

    public MigrationProgressListener(AsyncProgress<Throwable> progress) {
        this.mProgress = progress;
    }

    @Override
    public void cancelled() {
        this.mCancelled = true;
    }

    public boolean proceedToNextStep() {
        return !mCancelled;
    }

    public void addNewTask(String taskName, int taskCount) {
        mProgress.startTask(taskName, taskCount);
    }

    public void stepComplete(int steps) {
        mProgress.incrementTask(steps);
    }

    public void stepFailed(Throwable t) {
        mProgress.setResult(t);
    }
}
