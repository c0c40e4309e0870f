package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.scheduler.quartz.QuartzScheduler;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is used for monitoring the recovery of memory from a certain level.
 * The monitor will check to detect if the memory has been recovered at various intervals
 * until certain conditions are met.
 */
class MemoryRecoveryMonitor {

    public enum RecoveryMonitorResult {
        MONITOR_RESULT_SUCCESS,             // no problems in recovering
        MONITOR_RESULT_TIMEOUT_EXCEEDED,    // no more time for recovering
        MONITOR_RESULT_MAX_GCS_EXCEEDED,    // no more garbage collections (GCs) to recover
        MONITOR_RESULT_INTERRUPTED,         // task was interrupted
    }

    private static final LogCategory CAT = LogCategory.getInstance(MemoryRecoveryMonitor.class); // NOPMD

    // single scheduler used by all recovery tasks
    private static final QuartzScheduler SCHEDULER = initScheduler();
    private static final String SCHEDULER_NAME = "MemoryPoolRecovery";
    private static final String SCHEDULE_TASK_GROUP = "MEMORY_POOL_RECOVERY";

    // where the result of the monitor will go
    private final MemoryRecoveryMonitorCallback mRecoveryCallback;

    private MemoryPoolRecoveryTask mRecoveryTask;

    public MemoryRecoveryMonitor(MemoryRecoveryMonitorCallback recoveryCallback) {
        if (recoveryCallback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        if (SCHEDULER == null) {
            throw new IllegalStateException("could not start the required scheduler");
        }
        mRecoveryCallback = recoveryCallback;
    }

    /**
     * Starts the monitoring of the memory recovery. This method returns once the
     * monitoring task has started.
     * The result of the monitor can be obtained at
     * {@link MemoryPoolListener#memoryUsageNotRecovered(MemoryUsageInfo)} or
     * {@link MemoryPoolListener#memoryUsageRecovered(MemoryUsageInfo)}.
     *
     * @param settings {@link MemoryRecoverySettings} used to define when this monitor should time out
     * @param threshold usage below which the memory counts as recovered, value in range (0.0 - 1.0)
     * @param initialMemoryInfo when the monitoring of recovery should start
     * @throws MemoryPoolRecoveryException if the monitor failed to start
     */
    public synchronized void start(MemoryRecoverySettings settings,
                                   double threshold,
                                   MemoryUsageInfo initialMemoryInfo)
            throws MemoryPoolRecoveryException {
        if (settings == null) {
            throw new IllegalArgumentException("recovery settings cannot be null");
        }
        if (threshold <= 0.0 || threshold >= 1.0) {
            throw new IllegalArgumentException("recovery threshold not in range (0.0, 1.0)");
        }
        if (initialMemoryInfo == null) {
            throw new IllegalArgumentException("initial memory usage cannot be null");
        }
        // One task per monitor; a second start is refused even after the first task has finished.
        if (mRecoveryTask != null) {
            throw new IllegalStateException("recovery task already started");
        }
        double usage = ((double) initialMemoryInfo.getUsed()) / (initialMemoryInfo.getMax()); //NOPMD
        // Recovery must start from at or above the threshold, otherwise it would report success at
        // once.
        if (usage < threshold) {
            throw new IllegalArgumentException("usage is already less than threshold: "
                                                + usage + " < threshold: " + threshold);
        }

        // create the task and schedule it to be started
        mRecoveryTask = new MemoryPoolRecoveryTask(settings, threshold, initialMemoryInfo);
        try {
            SCHEDULER.schedule(mRecoveryTask);

            // wait until the task has had the chance to start
            mRecoveryTask.waitForStart();
        } catch (InterruptedException e) {
            cancel();
            CAT.ignoreException("InterruptedException when waiting to start; root cause is rethrown", e);
            // This means waiting for the recovery has been interrupted. Most likely the
            // handler has been shutdown. Raise an exception to let the caller know.
            throw new MemoryPoolRecoveryException("Interrupted waiting for task to start", e);
        } catch (SchedulerException e) {
            CAT.ignoreException("unable to schedule task to start; root cause is rethrown", e);
            // DANGER!!! DANGER!!! DANGER!!!
            //
            // Something very bad has happened if we can't execute this task. The most recent
            // memory usage will <b>never</b> be notified.
            throw new MemoryPoolRecoveryException("unable to start recovery task", e);
        }
    }

    /**
     * Cancels a previously started monitor. it is possible that the memory will have been
     * recovered and the result will be notfied, this cancellation is only for the internal
     * monitoring still going on.
     * @throws IllegalStateException if the monitor was not previously started.
     */
    public synchronized void cancel() {
        if (mRecoveryTask == null) {
            throw new IllegalStateException("recovery task not previously started");
        }
        // The task is marked cancelled before unscheduling, so a run already under way still exits
        // and sends no result.
        mRecoveryTask.cancel();
        try {
            SCHEDULER.unschedule(mRecoveryTask);
        } catch (SchedulerException e) {
            CAT.ignoreException("unable to unschedule task is not a problem because it was cancelled anyway", e);
        }
    }

    /**
     * Determines whether this monitor has been started already.
     * @return true if the monitor has been started - false otherwise
     */
    public synchronized boolean hasStarted() {
        return (mRecoveryTask != null && mRecoveryTask.hasStarted());
    }

    /**
     * Update the monitor with the most recent memory information.
     * This forces the monitor to interrupt its timeout waiting for the next
     * memory check and instead check the latest memory information now given.
     * @param memoryInfo most recent memory information
     */
    public synchronized void updateMemoryInfo(MemoryUsageInfo memoryInfo) {
        if (memoryInfo == null) {
            throw new IllegalArgumentException("invalid memory usage information");
        }
        if (mRecoveryTask == null) {
            throw new IllegalStateException("recovery task not previously started");
        }
        mRecoveryTask.updateMemoryInfo(memoryInfo);
    }

    private void notifyRecoveryResult(RecoveryMonitorResult result, MemoryUsageInfo memoryInfo) {
        mRecoveryCallback.notifyMemoryRecovery(result, memoryInfo);
    }

    /*
     * Since we really shouldn't be looping very many times, a simple synchronous solution is sufficient.
     */
    private class MemoryPoolRecoveryTask extends AbstractScheduledTask {

        private final Lock mLock;
        private final Condition mIsStarted;
        private final Condition mIsNotified;
        private MemoryUsageInfo mMemoryInfo;
        private boolean mCancelled;
        private boolean mStarted;

        private final double mThreshold;
        private final MemoryRecoverySettings mSettings;

        public MemoryPoolRecoveryTask(MemoryRecoverySettings settings, double threshold,
                MemoryUsageInfo initialInfo) {
            super(UUID.randomUUID().toString() + " - "
                    + initialInfo.getPoolName() + ": " + threshold, SCHEDULE_TASK_GROUP);
            mLock = new ReentrantLock();
            mIsStarted = mLock.newCondition();
            mIsNotified = mLock.newCondition();
            mThreshold = threshold;
            mSettings = settings;
            mMemoryInfo = initialInfo;
        }

        @Override
        public void execute() {
            RecoveryMonitorResult result = null;
            boolean wasCancelled = false;
            mLock.lock();
            MemoryUsageInfo info = null;
            try {
                int numGCs = 0;
                long currentTimeout = mSettings.getTimeout(); // in milliseconds
                long endTime = System.currentTimeMillis() + currentTimeout;
                while (true) {
                    // indicate that we're ready to go
                    mStarted = true;
                    mIsStarted.signalAll();

                    info = mMemoryInfo;
                    if (mCancelled) {
                        wasCancelled = true;
                        break;
                    }

                    // wait here for either a notification, cancellation, or a timeout
                    try {
                        // A spurious or timed-out wakeup that still comes before endTime is
                        // counted as a GC too.
                        mIsNotified.await(currentTimeout, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        CAT.log("recoveryInterrupted",
                                new Object[]{MemoryRecoveryMonitor.this, info.getPoolName()}, e); //NOPMD
                        result = RecoveryMonitorResult.MONITOR_RESULT_INTERRUPTED;
                        break;
                    }

                    // check our state on wakeup
                    info = mMemoryInfo;
                    long now = System.currentTimeMillis();
                    if (mCancelled) {
                        wasCancelled = true;
                        break;
                    }
                    // the timeout period elapsed
                    if (now >= endTime) {
                        result = RecoveryMonitorResult.MONITOR_RESULT_TIMEOUT_EXCEEDED;
                        break;
                    }

                    // OK, we were notified for some more reason
                    numGCs++;
                    double usage = ((double) mMemoryInfo.getUsed()) / (mMemoryInfo.getMax()); //NOPMD
                    if (usage < mThreshold) {  //NOPMD
                        result = RecoveryMonitorResult.MONITOR_RESULT_SUCCESS;
                        break;
                    }
                    if (numGCs >= mSettings.getMaxGCs()) {
                        result = RecoveryMonitorResult.MONITOR_RESULT_MAX_GCS_EXCEEDED;
                        break;
                    }

                    // the time remaining until the end of the timeout period
                    currentTimeout = endTime - now;
                }
            } finally {
                mLock.unlock();
            }
            // The callback runs after the lock is released, so the handler may call back into the
            // monitor without deadlock; a cancelled run reports nothing.
            if (!wasCancelled) {
                notifyRecoveryResult(result, info);
            }
        }

        public void cancel() {
            mLock.lock();
            try {
                mCancelled = true;
                mIsNotified.signalAll();
            } finally {
                mLock.unlock();
            }
        }

        public void updateMemoryInfo(MemoryUsageInfo memoryInfo) {
            mLock.lock();
            try {
                mMemoryInfo = memoryInfo;
                mIsNotified.signalAll();
            } finally {
                mLock.unlock();
            }
        }

        public boolean hasStarted() {
            mLock.lock();
            try {
                return mStarted;
            } finally {
                mLock.unlock();
            }
        }

        public void waitForStart() throws InterruptedException {
            mLock.lock();
            try {
                while (!mStarted) {
                    mIsStarted.await();
                }
            } finally {
                mLock.unlock();
            }
        }
    }

    private static QuartzScheduler initScheduler() {
        QuartzScheduler s = null;
        try {
            s = new QuartzScheduler(SCHEDULER_NAME);
        } catch (SchedulerException e) {
            CAT.errorUnexpected("cannot create static scheduler for memory pool recovery", e); //NOPMD
        }
        return s;
    }
}
