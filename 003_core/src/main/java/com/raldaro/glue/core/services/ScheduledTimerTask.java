package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.TimerService;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;

import java.util.concurrent.TimeoutException;

/**
 * Adapts a plain Runnable to the scheduler, and exposes it to callers as a TimerService.Task
 * handle that can be cancelled.
 */
class ScheduledTimerTask extends AbstractScheduledTask
    implements TimerService.Task {
    /**
     * This is the object for the scheduler to call when the
     * task is invoked.
     */
    private final Runnable mRunnable;

    /**
     * The scheduler with which this task is registered.
     */
    private final Scheduler mScheduler;

    /**
     * indicates if this task has been canceled.
     */
    private boolean mIsCanceled = false;

    /**
     * source for log messages.
     */
    private final String mLogSource;

    private final static LogCategory CAT =
        LogCategory.getInstance(ScheduledTimerTask.class);

    /**
     * isSequential is passed straight to the base scheduled task.
     */
    ScheduledTimerTask(final String name, final String group, final Runnable newTask, final Scheduler scheduler, final String logSource, final boolean isSequential) {
        super(name, group,isSequential);
        mRunnable = newTask;
        mScheduler = scheduler;
        mLogSource = logSource;
    }

    /**
     * Invokes the runnable object.
     */
    @Override
	public void execute() {
        // A RuntimeException whose cause is a TimeoutException is logged as an agent lock failure
        // and swallowed, so that run ends without error. Any other RuntimeException or Error is
        // logged and rethrown.
        try {
            mRunnable.run();
        } catch (RuntimeException e) {
            if (e.getCause() instanceof TimeoutException) {
                CAT.log("agentlockfailure", new Object [] {getGroup(), getName()}, e, mLogSource);
            } else {
                CAT.log("timertaskthrew", new Object [] {getGroup(), getName()}, e, mLogSource);
                throw e;
            }
        }
        catch (Error e) {
            CAT.log("timertaskthrew", new Object [] {getGroup(), getName()}, e, mLogSource);
            throw e;
        }
    }


    /**
     * Cancels the timer task scheduled to execute.
     *
     * @param mayInterruptIfRunning if true, the running task is interrupted
     * before it is unscheduled.
     *
     * @return true if the task was unscheduled,
     * false if the scheduler failed to cancel it.
     */
    @Override
	public boolean cancel(boolean mayInterruptIfRunning) {
        CAT.debug("Cancelling task", mLogSource);
        // The flag is set before unscheduling, so isCancelled returns true even when the scheduler
        // fails and this method returns false.
        mIsCanceled=true;
        try {
            if (mayInterruptIfRunning) {
                mScheduler.interrupt(this);
            }
            mScheduler.unschedule(this);
            return true;
        } catch (SchedulerException e) {
            CAT.log("couldNotCancelTask", new Object []  {getGroup(), getName()}, e, mLogSource);
            return false;
        }
    }

    /**
     *
     * @return true if the task has been canceled.
     */
    @Override
	public boolean isCancelled() {
        return mIsCanceled;
    }
}
