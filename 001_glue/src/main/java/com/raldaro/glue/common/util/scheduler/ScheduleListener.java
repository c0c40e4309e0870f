package com.raldaro.glue.common.util.scheduler;

/**
 * Simple class that is used to track for when a task is executed, and so
 * that a caller can be notified when it occurs.
 *
 */
public abstract class ScheduleListener
{
    /**
     * The task this listener reports on, fixed at construction.
     */
    private final ScheduledTask mTask;

    /**
     * All event methods are empty here; subclasses override only the events they care about.
     */
    public ScheduleListener(final ScheduledTask task)
    {
        mTask = task;
    }

    public ScheduledTask getTask()
    {
        return mTask;
    }

    /**
     * Event for when task is being executed.
     */
    public void scheduleExecuted()
    {
    }

    /**
     * Event for when task is paused.
     */
    public void schedulePaused()
    {
    }

    /**
     * Event for when task is resumed.
     */
    public void scheduleResumed()
    {
    }

    /**
     * Event for task that has completed scheduling.
     */
    public void scheduleCompleted()
    {
    }

    /**
     * Event for task that has been missed.
     */
    public void scheduleMisfired()
    {
    }

}
