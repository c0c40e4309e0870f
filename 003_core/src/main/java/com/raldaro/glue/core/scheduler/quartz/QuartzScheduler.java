package com.raldaro.glue.core.scheduler.quartz;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.scheduler.ScheduleListener;
import com.raldaro.glue.common.util.scheduler.ScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.quartz.CronTrigger;
import org.quartz.InterruptableJob;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleTrigger;
import org.quartz.StatefulJob;
import org.quartz.Trigger;
import org.quartz.TriggerListener;
import org.quartz.UnableToInterruptJobException;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.calendar.CronCalendar;
import org.quartz.spi.ThreadPool;

/**
 * Adapts the common Scheduler contract onto a single Quartz scheduler instance. Every Quartz
 * exception is rethrown as our SchedulerException, carrying the underlying cause when Quartz
 * supplies one.
 */
public class QuartzScheduler implements Scheduler {
    private static final LogCategory CAT = LogCategory.getInstance(QuartzScheduler.class);

    private final org.quartz.Scheduler mScheduler;
    /**
     * Maps each caller's listener to the Quartz adapter registered for it, so unregisterListener
     * can find and remove that same adapter. Guarded by synchronizing on the map itself.
     */
    private final Map<ScheduleListener, QuartzScheduledTaskListener> mListeners;

    /**
     * Job data key under which the ScheduledTask instance travels with its JobDetail.
     */
    private static final String SCHEDULED_JOB_DATA_KEY = "SCHEDULED";
    /**
     * Written after each run of a sequential job and read by GlobalTriggerListener. Holds the run
     * time in milliseconds.
     */
    private static final String TASK_DURATION = "TASK_DURATION";
    /**
     * Wall-clock millisecond value taken when the last sequential run ended. GlobalTriggerListener
     * compares it with the previous fire time.
     */
    private static final String TASK_FINISH_TIME = "TASK_FINISH_TIME";

    /**
     * Builds the Quartz scheduler and starts it straight away, so a constructed instance is
     * already running.
     */
    public QuartzScheduler(String instanceId) throws SchedulerException {
        try {
            Properties quartzProperties = getDefaultQuartzProperties();

            // override standard props to export execution stats
            quartzProperties.setProperty("org.quartz.scheduler.jmx.export", "true");
            // Quartz keeps scheduler instances by name, so instanceId should differ between
            // instances that need separate schedulers.
            quartzProperties.setProperty("org.quartz.scheduler.instanceName", instanceId);

            // The following properties are not expected to be modified or
            // overridden by external sources
            quartzProperties.remove("org.quartz.threadPool.threadsInheritContextClassLoaderOfInitializingThread");
            // These pool settings only configure Quartz's own thread pool. SchedulerThreadPool
            // replaces that pool, so the settings are dropped rather than passed to a class that
            // does not use them.
            quartzProperties.remove("org.quartz.threadPool.threadCount");
            quartzProperties.remove("org.quartz.threadPool.threadPriority");

            // override standard props to use our thread pool and ram-based job store
            quartzProperties.setProperty("org.quartz.threadPool.class", SchedulerThreadPool.class.getName());
            // The in-memory store means every job, trigger and calendar is lost when the scheduler
            // shuts down.
            quartzProperties.setProperty("org.quartz.jobStore.class", RAMJobStoreWrapper.class.getName());

            // attempt to create and startup the scheduler
            mScheduler = new StdSchedulerFactory(quartzProperties).getScheduler();
            mListeners = CollectionUtils.newHashMap();
            startup();
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for QuartzScheduler(); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Loads the quartz properties.
     *
     * @return props loaded from a default location, without override
     * @throws SchedulerException
     */
    private Properties getDefaultQuartzProperties() throws SchedulerException {
        // Reads the defaults bundled on the classpath at the Quartz resource path. A missing
        // resource fails construction instead of falling back to empty properties.
        Properties props = null;
        InputStream is = null;
        try {
            // obtain the properties from the resource
            is = getClass().getResourceAsStream("/org/quartz/quartz.properties");
            if (is == null) {
                throw new SchedulerException("Could not load default Quartz properties.");
            }

            // parse in the override
            props = new Properties();
            props.load(is);
        } catch (IOException ioe) {
            throw new SchedulerException("Could not read default Quartz properties", ioe);
        } finally {
            // Runs on success and on both failure paths, so the stream is never left open.
            CommonFileUtil.close(is);
        }

        return props;
    }

    /** {@inheritDoc} */
    @Override
    public void startup() throws SchedulerException {
        // Starting Quartz twice is harmless, but each call adds another GlobalTriggerListener
        // instance with the same name.
        try {
            mScheduler.start();
            // The overrun listener is registered for all triggers, so every job passes through its
            // veto check.
            mScheduler.addGlobalTriggerListener(new GlobalTriggerListener());
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for startup(); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void shutdown() throws SchedulerException {
        try {
            // Quartz is only shut down after it has started. A never-started scheduler is left as
            // it is.
            if (isStarted()) {
                mScheduler.shutdown();
            }
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for shutdown(); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * When cancelInProgress is true, this waits for running jobs to finish, because Quartz treats
     * the flag as waitForJobsToComplete. Unlike shutdown(), it calls Quartz regardless of the
     * started state.
     */
    public void shutdown(boolean cancelInProgress) throws SchedulerException {
        try {
            mScheduler.shutdown(cancelInProgress);
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for shutdown(boolean cancelInProgress); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Reports false, rather than failing, when Quartz cannot answer.
     */
    public boolean isStarted() {
        boolean isStarted = false;
        try {
            isStarted = mScheduler.isStarted();
        } catch (org.quartz.SchedulerException e) {
            CAT.errorUnexpected("Failed to check startup status scheduler", e);
        }
        return isStarted;
    }

    /**
     * As with isStarted, a Quartz failure is logged and reported as false.
     */
    public boolean isShutdown() {
        boolean isShutdown = false;
        try {
            isShutdown = mScheduler.isShutdown();
        } catch (org.quartz.SchedulerException e) {
            CAT.errorUnexpected("Failed to check shutdown status of the scheduler", e);
        }
        return isShutdown;
    }

    /**
     * Instructs this scheduler to run the specified task immediately.
     *
     * @param task is the task to run
     *
     * @throws SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task) throws SchedulerException {
        // Zero interval and zero repeat count make the task run exactly once, now.
        schedule(task, Calendar.getInstance());
    }

    /**
     * Instructs this scheduler to run the specified task after the given delay.
     *
     * @param task is the task to run
     * @param delay is how long to wait before running the task
     * @throws SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task, final Calendar delay) throws SchedulerException {
        // A repeat count of 0 means a single firing at the given time. The Calendar is an absolute
        // start time, not a duration.
        schedule(task, 0, delay, 0);
    }

    /**
     * Instructs this scheduler to run the specified task at a configurable
     * interval.
     *
     * @param task is the task to run at intervals
     * @param interval is the number of milliseconds between successive executions
     * @throws SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task, final long interval) throws SchedulerException {
        // by default repeat forever
        schedule(task, interval, -1);
    }

    /**
     * Instructs this scheduler to run the specified task at a configurable
     * interval for a specified number of times.
     *
     * @param task is the task to run at intervals
     * @param interval is the number of milliseconds between successive executions
     * @param repeatCount is the number of times the task should repeat (-1 for
     * infinitely)
     * @throws SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task, final long interval, final int repeatCount) throws SchedulerException {
        // The first run is now.
        schedule(task, interval, Calendar.getInstance(), repeatCount);
    }

    /**
     * Instructs this scheduler to run the specified task at a configured
     * interval for a specified number of times.
     *
     * @param task is the task to run at intervals
     * @param interval is the number of milliseconds between successive executions
     * @param delay is the time to wait before the first execution
     * @throws SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task, final long interval, Calendar delay) throws SchedulerException {
        // A repeat count of -1 repeats forever.
        schedule(task, interval, delay, -1);
    }

    /**
     * Instructs this scheduler to run the specified task at a configurable
     * interval for a specified number of times.
     *
     * @param task is the task to run at intervals
     * @param interval is the number of milliseconds between successive executions
     * @param delay is the time to wait before the first execution
     * @param repeatCount is the number of times the task should repeat (-1 for
     * infinitely)
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    public void schedule(final ScheduledTask task, final long interval, final Calendar delay, final int repeatCount) throws SchedulerException {
        // Reuses an existing JobDetail for this name and group, so a rescheduled task keeps its
        // job data from the earlier schedule.
        JobDetail detail = getJobDetail(task);

        // schedule the task
        SimpleTrigger trigger = new SimpleTrigger();
        // The trigger is named "<task>_<group>", and unschedule recomputes that same name to find
        // it.
        trigger.setName(QuartzUtils.getTriggerName(task));
        trigger.setGroup(task.getGroup());
        trigger.setJobName(detail.getName());
        trigger.setJobGroup(detail.getGroup());
        // Only the absolute time in the Calendar is used. Its time zone plays no part.
        trigger.setStartTime(delay.getTime());
        trigger.setRepeatInterval(interval);
        // Quartz reads -1 as repeat indefinitely. With N it fires N+1 times in total.
        trigger.setRepeatCount(repeatCount);

        schedule(detail, task, trigger);
    }

    /**
     * Schedules a task based on a CRON expression.
     *
     * @param task is the task to run at intervals
     * @param cronExpression is the CRON string to use for the schedule
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    @Override
    public void schedule(final ScheduledTask task, final String cronExpression) throws SchedulerException {
        schedule(task, cronExpression, null);
    }

    /**
     * Schedules a task based on a CRON expression.
     *
     * @param task is the task to run at intervals
     * @param cronInclude is the CRON string to use for the schedule
     * @param cronExclude is the CRON string to exclude from the schedule
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    public void schedule(final ScheduledTask task, final String cronInclude, final String cronExclude) throws SchedulerException {
        // A task has one trigger name whether it is simple or cron. Scheduling it again with a
        // cron expression replaces its simple trigger.
        JobDetail detail = getJobDetail(task);

        // schedule the task
        CronTrigger trigger = new CronTrigger();
        trigger.setName(QuartzUtils.getTriggerName(task));
        trigger.setGroup(task.getGroup());
        trigger.setJobName(detail.getName());
        trigger.setJobGroup(detail.getGroup());
        try {
            // Throws ParseException for a malformed include expression before anything is
            // registered with Quartz.
            trigger.setCronExpression(cronInclude);
            if (cronExclude != null) {
                // Identical include and exclude expressions would exclude every firing, so they
                // are rejected.
                if (cronInclude.equals(cronExclude)) {
                    throw new SchedulerException("CRON include and exclude expressions cancel each other out. Schedule failed");
                }
                CronCalendar cc = new CronCalendar(cronExclude);
                final String ccName = QuartzUtils.getCalendarNameForTask(task);
                // replace=true overwrites a calendar left from an earlier schedule of this task.
                // updateTriggers=false leaves triggers that already reference the old calendar
                // unchanged.
                mScheduler.addCalendar(ccName, cc, true, false);
                trigger.setCalendarName(ccName);
            }

            schedule(detail, task, trigger);
        } catch (ParseException e) {
            CAT.errorUnexpected("Exception in CRON expression " + cronInclude + " | Exclude: " + cronExclude, e);
            throw new SchedulerException(e);
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.errorUnexpected("Exception caught for schedule(...); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Sets up schedule with the scheduler.
     *
     * @param detail which specifies schedule details.
     * @param task the task to schedule
     * @param trigger which specifies the schedule
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    //synchronized so it only executes in one thread at a time
    private synchronized void schedule(final JobDetail detail, final ScheduledTask task, final Trigger trigger) throws SchedulerException {
        try {
            // Quartz rejects scheduleJob when a trigger with this name already exists, so any
            // existing trigger is removed first.
            if (mScheduler.getTrigger(trigger.getName(), task.getGroup()) != null) {
                CAT.log("triggerExists", new Object[]{task.getName(), task.getGroup()});
                unschedule(task);
            }

            mScheduler.scheduleJob(detail, trigger);
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.errorUnexpected("Exception caught for schedule(...); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Removes a task from the schedule if it is currently scheduled for
     * execution.
     *
     * @param task which will be removed from the schedule.
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    @Override
    public void unschedule(final ScheduledTask task) throws SchedulerException {
        try {
            // Returns quietly when no trigger exists. Quartz then reports false, and that result
            // is not checked here.
            mScheduler.unscheduleJob(QuartzUtils.getTriggerName(task), task.getGroup());
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for unschedule(ScheduledTask task); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Removes all scheduled tasks in the specified group from scheduled
     * execution.
     *
     * @param groupName is the name of the group.
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    @Override
    public void unschedule(final String groupName) throws SchedulerException {
        try {
            // Only triggers named by the "<job>_<group>" rule are found here. Triggers named any
            // other way stay scheduled.
            final List<String> jobs = Arrays.asList(mScheduler.getJobNames(groupName));
            for (String job : jobs) {
                // For example, job "poll" in group "agents" gives the trigger "poll_agents".
                final String triggerName = QuartzUtils.getTriggerName(job, groupName);
                if (mScheduler.unscheduleJob(triggerName, groupName)) {
                    CAT.log("unscheduled", new Object[]{triggerName, groupName});
                } else {
                    CAT.log("failedToUnschedule", new Object[]{triggerName, groupName});
                }
            }
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for unschedule(String groupName); rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    @Override
    public boolean interrupt(ScheduledTask task) throws SchedulerException {
        boolean result = false;

        try {
            // Quartz interrupts by job name, which is the task name
            result = mScheduler.interrupt(task.getName(), task.getGroup());
        } catch (UnableToInterruptJobException e) {
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException("Could not interrupt task", e.getUnderlyingException());
            } else {
                throw new SchedulerException("Could not interrupt task", e);
            }
        }

        return result;
    }

    @Override
    public void pauseSchedule(ScheduledTask task) throws SchedulerException {
        try {
            mScheduler.pauseJob(task.getName(), task.getGroup());
        } catch (org.quartz.SchedulerException e) {
            CAT.ignoreException("Exception caught for pauseSchedule(ScheduledTask task); rethrowing", e);

            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    public void pauseSchedule(String groupName) throws SchedulerException {
        try {
            mScheduler.pauseJobGroup(groupName);
        } catch (org.quartz.SchedulerException e) {
            CAT.ignoreException("Exception caught for pauseSchedule(String groupName); rethrowing", e);

            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    @Override
    public void resumeSchedule(ScheduledTask task) throws SchedulerException {
        try {
            mScheduler.resumeJob(task.getName(), task.getGroup());
        } catch (org.quartz.SchedulerException e) {
            CAT.ignoreException("Exception caught for resumeSchedule(ScheduledTask task); rethrowing", e);

            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    public void resumeSchedule(String groupName) throws SchedulerException {
        try {
            mScheduler.resumeJobGroup(groupName);
        } catch (org.quartz.SchedulerException e) {
            CAT.ignoreException("Exception caught for resumeSchedule(String groupName); rethrowing", e);

            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Registers a new listener for receiving task events.
     *
     * @param listener which will be notified of events.
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    @Override
    public void registerListener(final ScheduleListener listener) throws SchedulerException {
        final QuartzScheduledTaskListener qsl = new QuartzScheduledTaskListener(listener);
        try {
            mScheduler.addSchedulerListener(qsl);
            mScheduler.addGlobalTriggerListener(qsl);

            synchronized (mListeners) {
                mListeners.put(listener, qsl);
            }
        } catch (org.quartz.SchedulerException e) {
            // Log and rethrow this exception
            CAT.ignoreException("Exception caught for registering listener; rethrowing", e);

            // Turn Quartz exception into our SchedulerException
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Unregisters a listener from receiving task events.
     *
     * @param listener which will no longer be notified of events.
     * @throws com.raldaro.glue.common.util.scheduler.SchedulerException
     */
    @Override
    public void unregisterListener(final ScheduleListener listener) throws SchedulerException {
        QuartzScheduledTaskListener qsl;
        synchronized (mListeners) {
            qsl = mListeners.remove(listener);
        }

        if (qsl != null) {
            try {
                mScheduler.removeSchedulerListener(qsl);
                mScheduler.removeGlobalTriggerListener(qsl.getName());
            } catch (org.quartz.SchedulerException e) {
                // Log and rethrow this exception
                CAT.ignoreException("Exception caught for unregistering listener; rethrowing", e);

                if (e.getUnderlyingException() != null) {
                    throw new SchedulerException(e.getUnderlyingException());
                } else {
                    throw new SchedulerException(e);
                }
            }
        }
    }

    /**
     * Retrieves the JobDetail for the specified task.
     *
     * @param task is the task to be retrieved.
     * @return the existing detail for the task, or a new one if not found
     * @throws SchedulerException
     */
    private JobDetail getJobDetail(final ScheduledTask task) throws SchedulerException {
        try {
            JobDetail detail = mScheduler.getJobDetail(task.getName(), task.getGroup());
            if (detail == null) {
                // Sequential tasks get the stateful job class. Quartz never runs two executions of
                // it at once and keeps its data-map changes between runs.
                Class<? extends Job> jobClass = (task.isSequential() ? ScheduledTaskSequentialJob.class : ScheduledTaskConcurrentJob.class);
                detail = new JobDetail(task.getName(), task.getGroup(), jobClass);
                // The task object itself is stored. The RAM store keeps it in memory, so it is
                // never serialized.
                detail.getJobDataMap().put(SCHEDULED_JOB_DATA_KEY, task);
            }

            return detail;
        } catch (org.quartz.SchedulerException e) {
            // Log and throw exception
            CAT.ignoreException("Error looking for existing Trigger for ScheduleTask " + task.getName() + " in group " + task.getGroup(), e);
            if (e.getUnderlyingException() != null) {
                throw new SchedulerException(e.getUnderlyingException());
            } else {
                throw new SchedulerException(e);
            }
        }
    }

    /**
     * Quartz creates a new instance for each execution, so the thread field belongs to one run
     * only.
     */
    public static class ScheduledTaskConcurrentJob implements InterruptableJob {
        private Thread mExecutionThread = null;

        public void execute(JobExecutionContext context) throws JobExecutionException {
            // Recorded so interrupt() can reach the thread running this execution. It is cleared
            // afterwards so a later interrupt does nothing.
            mExecutionThread = Thread.currentThread();
            try {
                JobDataMap jobData = context.getJobDetail().getJobDataMap();
                ScheduledTask scheduled = (ScheduledTask) jobData.get(SCHEDULED_JOB_DATA_KEY);

                try {
                    scheduled.execute();
                } catch (Exception ex) {
                    CAT.errorUnexpected("Scheduled task failed: " + ex, ex);
                }
            }
            finally {
                mExecutionThread = null;
            }
        }

        public void interrupt() throws UnableToInterruptJobException {
            if (mExecutionThread != null) {
                mExecutionThread.interrupt();
            }
        }
    }

    /**
     * {@link org.quartz.Job} implementation for running tasks. Wraps the
     * specified task with another interface for use with Quartz.
     */
    public static class ScheduledTaskSequentialJob implements StatefulJob, InterruptableJob {
        private Thread mExecutionThread = null;

        @Override
        public void execute(final JobExecutionContext context) throws JobExecutionException {
            mExecutionThread = Thread.currentThread();
            try {
                final JobDataMap jobData = context.getJobDetail().getJobDataMap();
                ScheduledTask scheduled = (ScheduledTask) jobData.get(SCHEDULED_JOB_DATA_KEY);

                long startTime = System.currentTimeMillis();
                try {
                    scheduled.execute();
                } catch (Exception ex) {
                    CAT.errorUnexpected("Scheduled task failed: " + ex, ex);
                } finally {
                    // Persist the finish time of the task so we can detect scheduling overruns.
                    long finishTime = System.currentTimeMillis();
                    jobData.put(TASK_FINISH_TIME, finishTime);
                    jobData.put(TASK_DURATION, (finishTime - startTime));
                }
            }
            finally {
                mExecutionThread = null;
            }
        }

        public void interrupt() throws UnableToInterruptJobException {
            if (mExecutionThread != null) {
                mExecutionThread.interrupt();
            }
        }
    }

    /**
     * {@link TriggerListener} implementation that is used to veto execution of
     * stateful scheduled jobs that have overruns.
     */
    private static class GlobalTriggerListener implements TriggerListener {
        @Override
        public String getName() {
            return "FglAM_Scheduler_Global_Trigger_Listener";
        }

        @Override
        public boolean vetoJobExecution(final Trigger trigger, final JobExecutionContext context) {
            // A veto skips only this firing. Later firings are evaluated again.
            if (detectVetoOverrun(context)) {
                // Veto execution when a schedule overrun is detected, in order to resync the schedule.
                if (CAT.isDebugEnabled()) {
                    CAT.debug("Detected schedule execution overrun on job " + trigger.getFullJobName()
                                      + " [duration: " + getExecutionDuration(context) + "ms]."
                                      + " Vetoing pending execution in order to resync to scheduled interval of " + getScheduleInterval(context) + "ms.");
                }

                return true;
            }
            return false;
        }

        @Override
        public void triggerComplete(final Trigger trigger, final JobExecutionContext context, final int triggerInstructionCode) {
            // Logging only. It never changes the schedule.
            if (detectExecutionOverrun(context)) {
                CAT.log("detectedExecutionOverrun", new Object[]{trigger.getFullJobName(), Long.valueOf(getExecutionDuration(context)),
                        Long.valueOf(getScheduleInterval(context)), Integer.valueOf(calculateMissedJobs(context))});
            }
        }

        @Override
        public void triggerFired(final Trigger trigger, final JobExecutionContext context) {
            // does nothing.
        }

        @Override
        public void triggerMisfired(final Trigger trigger) {
            // Does nothing.
        }

        private boolean detectExecutionOverrun(final JobExecutionContext context) {
            // True when the last run took longer than one interval. For example, a 700 ms run
            // against a 500 ms interval counts as an overrun.
            final long interval = getScheduleInterval(context);
            return context.getJobDetail().isStateful() && interval >= 0 && getExecutionDuration(context) > interval;
        }

        private boolean detectVetoOverrun(final JobExecutionContext context) {
            // Compares the previous run's finish offset with the interval. For example, a run
            // fired at 1000 ms and finished at 1700 ms gives 700, which against a 500 ms interval
            // vetoes this firing.
            final long interval = getScheduleInterval(context);
            return context.getJobDetail().isStateful() && interval >= 0 && (getExecutionFinishTime(context) > interval);
        }

        private long getScheduleInterval(final JobExecutionContext context) {
            // The interval comes from the gap between fire times, so it also works for cron
            // triggers. It is -1 when there is no next or no scheduled fire time.
            if (context.getNextFireTime() != null && context.getScheduledFireTime() != null) {
                return context.getNextFireTime().getTime() - context.getScheduledFireTime().getTime();
            } else {
                return -1;
            }
        }

        private long getExecutionFinishTime(final JobExecutionContext context) {
            // Returns -1 before the first recorded finish or without a previous fire time, and
            // then no overrun is detected.
            if (context.getPreviousFireTime() != null && context.getJobDetail().getJobDataMap().containsKey(TASK_FINISH_TIME)) {
                return context.getJobDetail().getJobDataMap().getLongValue(TASK_FINISH_TIME) - context.getPreviousFireTime().getTime();
            } else {
                return -1;
            }
        }

        private long getExecutionDuration(final JobExecutionContext context) {
            // Returns 0 until the first sequential run has finished.
            if (context.getJobDetail().getJobDataMap().containsKey(TASK_DURATION)) {
                return context.getJobDetail().getJobDataMap().getLongValue(TASK_DURATION);
            } else {
                return 0;
            }
        }

        private int calculateMissedJobs(final JobExecutionContext context) {
            final long duration = getExecutionDuration(context);
            final long rate = getScheduleInterval(context);
            if (duration > 0 && rate > 0) {
                // For example, a 1250 ms duration with a 500 ms interval gives 2 missed runs. The
                // values are narrowed to int before dividing.
                int dur = (int) duration;
                int r = (int) rate;
                return dur / r;
            } else {
                return 0;
            }
        }
    }

    /**
     * {@link ThreadPool} implementation that uses an unbounded thread pool that is shared across scheduler instances.
     */
    public final static class SchedulerThreadPool implements ThreadPool {
        /**
         * With a core size of 0 and a SynchronousQueue, each job goes to an idle thread or a new
         * one. Threads that stay idle for 120 seconds exit.
         */
        private final static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 120, TimeUnit.SECONDS, new SynchronousQueue(), new MainThreadGroupPoolThreadFactory("Quartz"));

        /**
         * Counts the pools that have been initialized but not yet shut down. The executor is shut
         * down only when this count reaches zero.
         */
        private static AtomicLong INSTANCE_COUNT = new AtomicLong(0);

        @Override
        public boolean runInThread(final Runnable runnable) {
            synchronized (this) {
                EXECUTOR.execute(runnable);
            }
            return true;
        }

        @Override
        public int blockForAvailableThreads() {
            // Tells Quartz that threads are always available, so it never waits before handing off
            // a trigger.
            return Integer.MAX_VALUE;
        }

        @Override
        public void initialize() {
            // Quartz calls this once per scheduler, and each call must be matched by one shutdown.
            INSTANCE_COUNT.incrementAndGet();
        }

        @Override
        public void shutdown(final boolean waitForComplete) {
            // the shared executor is only shut down when the last instance goes away
            if (INSTANCE_COUNT.decrementAndGet() == 0) {
                synchronized (this) {
                    // Here waitForComplete only chooses between an orderly shutdown and
                    // shutdownNow, which interrupts running jobs. This method does not itself wait
                    // for jobs to finish.
                    if (waitForComplete) {
                        EXECUTOR.shutdown();
                    } else {
                        EXECUTOR.shutdownNow();
                    }
                }
            }
        }

        @Override
        public void setInstanceId(final String schedInstId) {
            // the pool is shared by all schedulers, so it keeps no instance id
        }

        @Override
        public void setInstanceName(final String schedName) {
            // the pool is shared by all schedulers, so it keeps no instance name
        }

        @Override
        public int getPoolSize() {
            synchronized (this) {
                // Counts threads in the shared executor, which includes threads running jobs for
                // other schedulers.
                return EXECUTOR.getPoolSize();
            }
        }
    }
}
