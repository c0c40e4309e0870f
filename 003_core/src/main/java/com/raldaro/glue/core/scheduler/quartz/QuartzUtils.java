package com.raldaro.glue.core.scheduler.quartz;

import com.raldaro.glue.common.util.scheduler.ScheduledTask;

/**
 * The naming rules here must stay in step with QuartzScheduler, which rebuilds trigger names to
 * find and remove triggers.
 */
public class QuartzUtils {
    /**
     * Create a name for a Quartz trigger that is associated to the
     * specified task.
     *
     * @param task the task
     * @return the trigger name
     */
    public static String getTriggerName(final ScheduledTask task) {
        return getTriggerName(task.getName(), task.getGroup());
    }

    /**
     * Create a name for a Quartz trigger that is associated to the
     * specified job and group.
     *
     * @param job the job name
     * @param groupName the group name
     * @return the trigger name
     */
    public static String getTriggerName(final String job, final String groupName) {
        // For example, "poll" and "agents" give "poll_agents". Names that contain underscores can
        // produce the same result from different pairs.
        return job + '_' + groupName;
    }

    /**
     * Create a name for a cron calendar that is applied to the trigger
     * of the specified task.
     *
     * @param task the task
     * @return the calendar name
     */
    public static String getCalendarNameForTask(final ScheduledTask task) {
        // For example, a task whose trigger is "poll_agents" gets the calendar
        // "poll_agents_Calendar".
        return getTriggerName(task) + '_' + "Calendar";
    }
}
