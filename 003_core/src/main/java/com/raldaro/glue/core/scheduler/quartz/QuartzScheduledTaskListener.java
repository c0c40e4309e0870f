/*
 * Relays Quartz scheduler and trigger events to one ScheduleListener, but only those that concern
 * that listener's task. Each callback compares the trigger's or job's name and group with the
 * task, going through the two matching helpers at the end, and forwards a hit to the matching
 * ScheduleListener method. Fire, schedule, add, delete, error, standby and lifecycle events are
 * received but ignored. The instance must be registered with Quartz as both a trigger listener and
 * a scheduler listener for every relayed event to arrive.
 */
package com.raldaro.glue.core.scheduler.quartz;

import com.raldaro.glue.common.util.scheduler.ScheduleListener;
import com.raldaro.glue.common.util.scheduler.ScheduledTask;

import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.quartz.SchedulerListener;
import org.quartz.Trigger;
import org.quartz.TriggerListener;

/**
 * An implementation of the quartz TriggerListener interface that listens for a given ScheduledTask. this is necessary because the ScheduledTask
 * may be associated with one or more Quartz Trigger.
 */
public class QuartzScheduledTaskListener implements SchedulerListener, TriggerListener {

    /**
     * Receives the relayed events; its task also supplies the name and group that every event is
     * matched against.
     */
    private final ScheduleListener mListener;
    private final String mTriggerListenerName;


    /**
     * Constructor
     * @param listener the ScheduleListener instance to be invoked by this quartz listener
     */
    public QuartzScheduledTaskListener(ScheduleListener listener) {
        mListener = listener;
        // Built once from the task, so with name "report" and group "daily" the listener name is
        // "report_daily-TL"; tasks sharing a name and group get the same listener name.
        mTriggerListenerName = listener.getTask().getName() + '_' + listener.getTask().getGroup() + "-TL";
    }


    /*
     * @see org.quartz.TriggerListener#getName()
     */
    public String getName() {
        return mTriggerListenerName;
    }

    /*
     * @see org.quartz.TriggerListener#triggerComplete(org.quartz.Trigger, org.quartz.JobExecutionContext, int)
     */
    public void triggerComplete(Trigger trigger, JobExecutionContext context, int code) {
        // Reports an execution whatever completion code Quartz passes.
        if (isMatchingTrigger(mListener.getTask(), trigger)) {
            mListener.scheduleExecuted();
        }
    }

    /*
     * @see org.quartz.TriggerListener#triggerFired(org.quartz.Trigger, org.quartz.JobExecutionContext)
     */
    public void triggerFired(Trigger trigger, JobExecutionContext context) {
    }

    /*
     * @see org.quartz.TriggerListener#triggerMisfired(org.quartz.Trigger)
     */
    public void triggerMisfired(Trigger trigger) {
        if (isMatchingTrigger(mListener.getTask(), trigger)) {
            mListener.scheduleMisfired();
        }
    }

    /*
     * @see org.quartz.TriggerListener#triggerFinalized(org.quartz.Trigger)
     */
    public void triggerFinalized(Trigger trigger) {
        // A finalized trigger has no further fire times, which the task receives as completion.
        if (isMatchingTrigger(mListener.getTask(), trigger)) {
            mListener.scheduleCompleted();
        }
    }

    /*
     * @see org.quartz.TriggerListener#vetoJobExecution(org.quartz.Trigger, org.quartz.JobExecutionContext)
     */
    public boolean vetoJobExecution(Trigger trigger, JobExecutionContext context) {
        // Always returning false means this listener observes runs and never blocks one.
        return false;
    }


    /*
     * @see org.quartz.SchedulerListener#triggersPaused(java.lang.String, java.lang.String)
     */
    public void triggersPaused(String triggerName, String triggerGroup) {
        // A pause reported for a whole group, with a null trigger name, counts for this task when
        // the group matches.
        if (isMatchingTrigger(mListener.getTask(), triggerName, triggerGroup)) {
            mListener.schedulePaused();
        }
    }

    /*
     * @see org.quartz.SchedulerListener#triggersResumed(java.lang.String, java.lang.String)
     */
    public void triggersResumed(String triggerName, String triggerGroup) {
        if (isMatchingTrigger(mListener.getTask(), triggerName, triggerGroup)) {
            mListener.scheduleResumed();
        }
    }

    /*
     * @see org.quartz.SchedulerListener#jobScheduled(org.quartz.Trigger)
     */
    public void jobScheduled(Trigger trigger) {
    }

    /*
     * @see org.quartz.SchedulerListener#jobUnscheduled(java.lang.String, java.lang.String)
     */
    public void jobUnscheduled(String triggerName, String triggerGroup) {
    }


    /*
     * @see org.quartz.SchedulerListener#jobsPaused(java.lang.String, java.lang.String)
     */
    public void jobsPaused(String jobName, String jobGroup) {
        // Uses the job-matching rule, which also accepts the case where both the name and the
        // group are null.
        if (isMatchingJob(mListener.getTask(), jobName, jobGroup)) {
            mListener.schedulePaused();
        }
    }

    /*
     * @see org.quartz.SchedulerListener#jobsResumed(java.lang.String, java.lang.String)
     */
    public void jobsResumed(String jobName, String jobGroup) {
        if (isMatchingJob(mListener.getTask(), jobName, jobGroup)) {
            mListener.scheduleResumed();
        }
    }

    /*
     * @see org.quartz.SchedulerListener#schedulerError(java.lang.String, org.quartz.SchedulerException)
     */
    public void schedulerError(String msg, SchedulerException cause) {
    }

    /*
     * @see org.quartz.SchedulerListener#schedulerShutdown()
     */
    public void schedulerShutdown() {
    }

    /*
     * @see org.quartz.SchedulerListener#jobAdded(org.quartz.JobDetail)
     */
    public void jobAdded(JobDetail jobDetail) {
    }

    /*
     * @see org.quartz.SchedulerListener#jobDeleted(java.lang.String, java.lang.String)
     */
    public void jobDeleted(String jobName, String groupName) {
    }

    /*
     * @see org.quartz.SchedulerListener#schedulerInStandbyMode()
     */
    public void schedulerInStandbyMode() {
    }

    /*
     * @see org.quartz.SchedulerListener#schedulerStarted()
     */
    public void schedulerStarted() {
    }

    /*
     * @see org.quartz.SchedulerListener#schedulerShuttingdown()
     */
    public void schedulerShuttingdown() {
    }

    // *****************************************************************************************
    //------------------------------------< MISC UTILS>------------------------------------------
    // *****************************************************************************************

    private static boolean isMatchingTrigger(ScheduledTask task, Trigger trigger) {
        // Takes the name and group from the trigger and applies the same rule as the string-based
        // form.
        return isMatchingTrigger(task, trigger.getName(), trigger.getGroup());
    }

    private static boolean isMatchingTrigger(ScheduledTask task, String triggerName, String triggerGroup) {
        boolean isMatch = false;
        // The group must match exactly, so a null trigger group never matches.
        if (task.getGroup().equals(triggerGroup)) {
            // A null name matches the whole group; otherwise the name must equal the trigger name
            // that QuartzUtils derives from the task, not the task's own name.
            isMatch = (triggerName == null) || (QuartzUtils.getTriggerName(task).equals(triggerName));
        }
        return isMatch;
    }

    private static boolean isMatchingJob(ScheduledTask task, String jobName, String jobGroup) {
        boolean isMatch = false;
        // Both values null is treated as an event for every job, so every listener accepts it.
        if ((jobGroup == null) && (jobName == null)) {
            isMatch = true;
        }
        else if (task.getGroup().equals(jobGroup)) {
            // Unlike trigger matching, the job name is compared with the task's own name; for
            // example, task "report" in group "daily" matches "report"/"daily" and null/"daily",
            // but not "report"/"weekly".
            isMatch =(jobName == null) || (task.getName().equals(jobName));
        }
        return isMatch;
    }
}
