/*
 * Declares a task scheduler's life cycle: startup, and shutdown that can wait for running jobs. A
 * ScheduledTask can be scheduled to run once, from a start time, at a repeat interval with an
 * optional count and start time, or by a cron expression with an optional time zone id. Tasks can
 * be unscheduled, paused and resumed either by object or by name, and ScheduleListener callbacks
 * can be registered. Every operation except the isStarted and isShutdown queries may throw
 * SchedulerException.
 */
package com.raldaro.glue.common.util.scheduler;

import java.util.Calendar;

public interface Scheduler {

    public void startup() throws SchedulerException;

    public void shutdown() throws SchedulerException;
    /**
     * The boolean chooses whether shutdown waits for running jobs to complete before returning.
     */
    public void shutdown(boolean waitForJobsToComplete) throws SchedulerException;

    /**
     * Interrupts the task if it is running now.
     *
     * @return true if the task was running and has been interrupted
     */
    public boolean interrupt(ScheduledTask task) throws SchedulerException;

    public boolean isStarted();
    public boolean isShutdown();

    public void schedule(ScheduledTask task) throws SchedulerException;

    public void schedule(ScheduledTask task, Calendar startTime) throws SchedulerException;

    public void schedule(ScheduledTask task, long repeatInterval) throws SchedulerException;

    public void schedule(ScheduledTask task, long repeatInterval, int repeatCount)
            throws SchedulerException;

    public void schedule(ScheduledTask task, long repeatInterval, Calendar startTime)
            throws SchedulerException;

    public void schedule(ScheduledTask task,
                         long repeatInterval,
                         Calendar startTime,
                         int repeatCount) throws SchedulerException;

    public void schedule(ScheduledTask task, String cronExpression) throws SchedulerException;

    public void schedule(ScheduledTask task, String cronExpression, String timeZoneId)
            throws SchedulerException;

    public void unschedule(ScheduledTask task) throws SchedulerException;

    /**
     * The name-based overloads of unschedule, pause and resume mirror the task-based ones for
     * callers that hold only the name.
     */
    public void unschedule(String taskName) throws SchedulerException;

    public void pauseSchedule(ScheduledTask task) throws SchedulerException;

    public void pauseSchedule(String taskName) throws SchedulerException;

    public void resumeSchedule(ScheduledTask task) throws SchedulerException;

    public void resumeSchedule(String taskName) throws SchedulerException;

    /**
     * A listener carries its own task through getTask, so registration takes no separate task
     * argument.
     */
    public void registerListener(ScheduleListener listener) throws SchedulerException;

    public void unregisterListener(ScheduleListener listener) throws SchedulerException;
}
