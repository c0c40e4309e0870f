/*
 * Represents one collector method of an agent as a scheduled task named after the method and
 * grouped under the agent name plus GROUP_SUFFIX. It keeps a regular and a fast mode interval,
 * each either in milliseconds or as cron text, plus a fast mode run count. It schedules itself or
 * its nested fast mode task on a Scheduler. When run, either task calls the method on the agent
 * implementation by reflection, passing the matching interval. setIntervals serves both the
 * constructor and AgentCollector's property updates, and reports whether anything changed.
 */
package com.raldaro.glue.core.agent.scheduler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.ScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentInstance;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

import javax.annotation.Nullable;

public class CollectorCallback extends AbstractScheduledTask
{
    private static final LogCategory CAT = LogCategory.getInstance(CollectorCallback.class);
    private final Method mMethod;
    /**
     * Only one of mInterval and mCronInterval is in use at a time: a numeric interval clears the
     * cron text, and cron text sets the interval to 0. The fast mode pair follows the same rule.
     */
    private long mInterval;
    private String mCronInterval;
    private long mFastModeInterval;
    private String mCronFastModeInterval;
    private int mFastModeCount;
    private AgentCollector mAgentCollector;
    /**
     * Companion task in the same group, so unscheduling the group also removes it.
     */
    private final ScheduledTask mFastMode;
    /**
     * Epoch milliseconds of the last invocation attempt; 0 until the first run.
     */
    private long mLastExecutionTime = 0;
    
    public static final String GROUP_SUFFIX = "-Collector";

    public CollectorCallback(AgentCollector agentCollector,
                             Method method,
                             String interval,
                             String fastMode,
                             int fastModeCount)
    {
        super(method.getName(), agentCollector.getAgentName() + GROUP_SUFFIX, true);
        mAgentCollector = agentCollector;
        mMethod = method;
        mFastMode = new FastMode(this);
        setIntervals(interval, fastMode, fastModeCount);
    }

    public void schedulerCollector(Scheduler scheduler, boolean isFastMode) throws SchedulerException
    {
        scheduleCollectorWithDelay(scheduler, isFastMode, 0);
    }
    
    /**
     * Cron text takes precedence over the numeric interval in both modes. In fast mode the numeric
     * path schedules getMaxCount runs at the fast interval. In regular mode a non-positive
     * interval unschedules this task. The delay, in seconds, sets the first start time only on the
     * numeric regular path; cron schedules ignore it.
     */
    public void scheduleCollectorWithDelay(Scheduler scheduler, boolean isFastMode, long delay) throws SchedulerException 
    {
        if (isFastMode) {
            if (mCronFastModeInterval != null) {
                scheduler.schedule(getFastModeSchedule(), mCronFastModeInterval);
            } else {
                scheduler.schedule(getFastModeSchedule(),
                                   getFastModeInterval(),
                                   getMaxCount());
            }
            CAT.log("scheduledCallback", toString());
        } else {
            if (mCronInterval != null) {
                // An empty cron string disables the collector
                if (mCronInterval.length() == 0) {
                    CAT.log("disabledScheduledCallback", toString());
                    scheduler.unschedule(this);
                } else {
                    scheduler.schedule(this, mCronInterval);
                    CAT.log("scheduledCallback", toString());
                }
            } else if (getInterval() <= 0) {
                CAT.log("disabledScheduledCallback", toString());
                scheduler.unschedule(this);
            } else {
                scheduler.schedule(this, getInterval(), computeDelay(delay));
                CAT.log("scheduledCallback", toString());
            }
        }
    }


    @Override
    public void execute()
    {
        invokeCollector(getInterval());
    }
    

    /**
     * The start time is now plus the delay in seconds: a delay of 42 gives a start 42000 ms ahead.
     */
    private static Calendar computeDelay(long delay)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis() + (delay * 1000));
        return cal;
    }

    /**
     * When agent services are unavailable the run is skipped and only logged, so no time is
     * recorded. The timestamp is set before the call, so a collector that throws still counts as
     * invoked.
     */
    private void invokeCollector(long interval)
    {
        final AgentInstance agent = mAgentCollector.getAgent();

        if (!agent.isAgentServicesAvailable()) {
            CAT.log("stateChangePending", new Object[]{agent.getFullName(), agent.getRequestedAgentState()});
            return;
        }
        
        try {
            Agent impl = agent.getAgentImplementation();
            if (impl != null) {
                mLastExecutionTime = System.currentTimeMillis();
                mMethod.invoke(impl, interval);
            } else {
                CAT.log("agentNotActive", new Object[]{getName(),
                                       mAgentCollector.getAgentName()});
            }
        }
        catch (Exception e) {
            // A ThreadDeath thrown by the collector arrives wrapped in InvocationTargetException
            // and is unwrapped and rethrown. Every other failure is logged against the agent's log
            // source and is not thrown to the scheduler.
            if(e instanceof InvocationTargetException){
                final InvocationTargetException ite = (InvocationTargetException) e;
                if(ite.getCause() instanceof ThreadDeath){
                    throw (ThreadDeath) ite.getCause();
                }
            }
            
            String logSource = agent.getLogSource();
            CAT.errorUnexpected(String.format("An error occurred while invoking collection method %s on ScheduleTask Group %s", getName(), getGroup()),
                                e,
                                logSource);
            
        }
    }
    

    public long getInterval()
    {
        return mInterval;
    }
    

    public long getFastModeInterval()
    {
        return mFastModeInterval;
    }
    
    
    public @Nullable String getCronInterval()
    {
        return mCronInterval;
    }
    

    public @Nullable String getCronFastModeInterval()
    {
        return mCronFastModeInterval;
    }    
    

    public long getLastExecutionTime()
    {
        return mLastExecutionTime;
    }

    public ScheduledTask getFastModeSchedule()
    {
        return mFastMode;
    }

    
    public int getMaxCount()
    {
        return mFastModeCount;
    }


    /**
     * Parses each interval as a long and falls back to cron text when parsing fails. Returns true
     * when the kind or value of either interval, or the max count, differs from before. For
     * example, 60000 followed by "60000" returns false, while 60000 followed by a cron string
     * returns true and resets mInterval to 0. All fields are overwritten whatever the result, and
     * the !isUpdated tests only skip comparisons once a change is known.
     */
    public boolean setIntervals(String interval, String fastMode, int fastModeMaxCount)
    {
        boolean isUpdated = false;
        
        try {
            long updatedInterval = Long.valueOf(interval);
            if (updatedInterval != mInterval || mCronInterval != null) {
                isUpdated = true;
            }
            mInterval = updatedInterval;
            mCronInterval = null;
        } catch (NumberFormatException e) {
            // Not a number, so the interval is a cron expression
            CAT.ignoreException("Detected a CRON schedule string. Its ok to ignore this exception", e);
            // Only cron text is trimmed, so cron strings that differ only in surrounding spaces
            // compare equal.
            interval = interval.trim();

            if (mCronInterval == null || !mCronInterval.equals(interval)) {
                isUpdated = true;
            }
            
            mInterval = 0;
            mCronInterval = interval;
        }

        
        try {
            long updatedFastMode = Long.valueOf(fastMode);
            if (!isUpdated && (updatedFastMode != mFastModeInterval || mCronFastModeInterval != null)) {
                isUpdated = true;
            }
            mFastModeInterval = updatedFastMode;
            mCronFastModeInterval = null;
        } catch (NumberFormatException e) {
            // Not a number, so the fast mode interval is a cron expression
            CAT.ignoreException("Detected a CRON fast mode schedule string. Its ok to ignore this exception", e);
            fastMode = fastMode.trim();            
            
            if (!isUpdated && ((mCronFastModeInterval == null) || (!mCronFastModeInterval.equals(fastMode)))) { 
                isUpdated = true;
            }

            mFastModeInterval = 0;
            mCronFastModeInterval = fastMode;
            
        }
        
        if (!isUpdated && mFastModeCount != fastModeMaxCount) {
            isUpdated = true;
        }

        mFastModeCount = fastModeMaxCount;

        return isUpdated;
    }


    /**
     * Prints the name and group, then each interval as cron text when that is set and the max
     * count, e.g. "collect on host-Collector[60000:0:5]".
     */
    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append(getName()).append(" on ").append(getGroup());
        sb.append('[').append(mCronInterval == null ? mInterval : mCronInterval).append(':');
        sb.append(mCronFastModeInterval == null ? mFastModeInterval : mCronFastModeInterval).append(':');
        sb.append(mFastModeCount).append(']');
        return sb.toString();
    }
    

    /**
     * Fast mode companion named after the parent with a "_Fast-Mode" suffix. Running it calls the
     * parent's collector with the fast mode interval instead of the regular one.
     */
    private static class FastMode extends AbstractScheduledTask
    {
        private final CollectorCallback mParent;

        private FastMode(CollectorCallback delegate)
        {
            super(delegate.getName() + '_' + "Fast-Mode", delegate.getGroup(), true);
            mParent = delegate;
        }

        @Override
        public void execute()
        {
            mParent.invokeCollector(mParent.getFastModeInterval());
        }
        
    }
}
