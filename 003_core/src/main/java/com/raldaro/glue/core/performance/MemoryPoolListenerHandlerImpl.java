package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;

/**
 * Drives one listener through two modes: usage mode waits for the pool to cross the threshold,
 * then recovery mode watches whether usage drops back below it. Each transition re-registers this
 * handler's threshold with the shared manager.
 */
class MemoryPoolListenerHandlerImpl implements MemoryPoolListenerHandler,
        MemoryRecoveryMonitorCallback {

    static public enum ListenerMode {
        MODE_MEMORY_USAGE,
        MODE_MEMORY_RECOVERY
    }

    // result of attempting to recovery memory of this pool
    private enum MemoryRecoveryResult {
        MEMORY_RECOVERED,
        MEMORY_NOT_RECOVERED
    }

    private static final LogCategory CAT = LogCategory.getInstance(MemoryPoolListenerHandlerImpl.class); //NOPMD
    private final MemoryPoolListener mListener;
    /**
     * Fraction of the pool maximum, strictly between 0.0 and 1.0; the same value is used both to
     * trigger the low-memory callback and to judge recovery.
     */
    private final double mThreshold;

    private final MemoryPoolThresholdManager mThresholdManager;
    private final boolean mIsMemoryRecoverySupported;

    private boolean mIsEnabled;
    private ListenerMode mMode;
    private MemoryRecoveryMonitor mRecoveryMonitor;

    /**
     * Set once by start and never reset, so a handler cannot be restarted after stop.
     */
    private boolean mHasStarted;

    public MemoryPoolListenerHandlerImpl(MemoryPoolListener listener,
                                         double threshold,
                                         MemoryPoolThresholdManager thresholdManager,
                                         boolean isMemoryRecoverySupported) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        if (threshold <= 0.0 || threshold >= 1.0) {
            throw new IllegalArgumentException("threshold not in range (0.0, 1.0)");
        }
        if (thresholdManager == null) {
            throw new IllegalArgumentException("threshold manager cannot be null");
        }
        mListener = listener;
        mThreshold = threshold;
        mThresholdManager = thresholdManager;
        mIsMemoryRecoverySupported = isMemoryRecoverySupported;

        // initialize the state of the handler
        mIsEnabled = false;
        mMode = ListenerMode.MODE_MEMORY_USAGE;
    }

    @Override
    public void start(MemoryUsageInfo currentMemoryUsageInfo) {
        synchronized (this) {
            if (mHasStarted) {
                throw new IllegalStateException("handler already started");
            }
            // the handler has now started
            // calling 'setEnabled' is the 'start'
            mHasStarted = true;

            // With no current reading there is nothing to compare, so only the usage threshold is
            // registered and the check waits for the first notification.
            if (currentMemoryUsageInfo == null) {
                startMemoryUsageMode();
                return;
            }
        }

        // check if the memory usage level / threshold were exceeded
        notifyMemoryUsage(currentMemoryUsageInfo,
                MemoryPoolHandler.MemoryNotificationType.MEMORY_NOTIFICATION_MEMORY_USAGE,
                true);
    }

    @Override
    public void notifyMemoryUsage(MemoryUsageInfo memoryUsageInfo,
                                  MemoryPoolHandler.MemoryNotificationType type) {
        notifyMemoryUsage(memoryUsageInfo, type, false);
    }

    private void notifyMemoryUsage(MemoryUsageInfo memoryUsageInfo,
            MemoryPoolHandler.MemoryNotificationType type,
            boolean isStart) {
        // Computed outside the lock; a pool whose max is zero gives infinity or NaN here, and NaN
        // never compares below the threshold.
        double usage = ((double) memoryUsageInfo.getUsed()) / (memoryUsageInfo.getMax()); //NOPMD
        ListenerMode currentMode;
        MemoryRecoveryMonitor recoveryMonitor = null;

        synchronized (this) {
            if (!mHasStarted) {
                throw new IllegalStateException("handler not previously started");
            }
            // On start the usage threshold is registered inside the same lock as the first check,
            // so a notification from another thread cannot slip in before the mode is set.
            if (isStart) {
                startMemoryUsageMode();
            }
            if (!isEnabled()) {
                return;
            }
            // Usage notifications are dropped while recovering and collection notifications while
            // in usage mode, since both kinds may still arrive during a switch.
            if (!isNotificationTypeRelevant(type)) {
                return;
            }
            currentMode = mMode;
            if (currentMode == ListenerMode.MODE_MEMORY_USAGE) {
                if (usage < mThreshold) {
                    return;
                }

                // We need to transition state.
                // Disable the listener so that when we call the 'memoryUsageLow' callback,
                // no other thread votes to call it again until we transition the state to
                // the next mode.
                setEnabled(false);
            } else {
                // The monitor is copied under the lock because notifyRecovery may clear the field
                // from another thread once recovery ends.
                recoveryMonitor = mRecoveryMonitor;
            }
        }

        if (currentMode == ListenerMode.MODE_MEMORY_RECOVERY) {
            // we're in the process of recovering memory, so hand the latest
            // memory information to the monitor so it can recheck for recovery
            recoveryMonitor.updateMemoryInfo(memoryUsageInfo);
        } else {
            // mode == ListenerMode.MODE_MEMORY_USAGE
            // notify the usage was low, then attempt to start recovery
            MemoryRecoverySettings settings = null;
            if (mIsMemoryRecoverySupported) {
                settings = new MemoryRecoverySettings();
            }
            // The listener is called outside the lock and may call enable on the settings to ask
            // for recovery; leaving them untouched means no recovery.
            mListener.memoryUsageLow(memoryUsageInfo, settings);

            // Settings are null when recovery is unsupported, which always sends the handler
            // straight back to usage mode.
            if (settings == null || !settings.isEnabled()) {
                // memory recovery was disabled in the callback, so
                // just transition back to 'memory usage' mode
                startMemoryUsageMode();
            } else {
                // if we can't start recovery, let the application know that
                // memory wasn't recovered
                if (!startRecoveryMode(this, settings, memoryUsageInfo)) {
                    // A failed start still reports "not recovered" so the listener gets a matching
                    // result for every low-memory callback, and notifyRecovery re-arms usage mode.
                    notifyRecovery(MemoryRecoveryResult.MEMORY_NOT_RECOVERED, memoryUsageInfo);
                }
            }
        }
    }

    @Override
    public void stop() {
        MemoryRecoveryMonitor recoveryMonitor;
        synchronized (this) {
            if (!mHasStarted) {
                throw new IllegalStateException("handler not already started");
            }
            // Disabling first makes any notification still in flight return early before the
            // thresholds are removed.
            setEnabled(false);

            recoveryMonitor = mRecoveryMonitor;
        }

        // now we need to unregister this pool handler from the threshold manager
        mThresholdManager.removeHandlerThreshold(this);

        // Only a monitor whose task has begun is cancelled; cancel on the monitor throws if no
        // task was ever created.
        if (recoveryMonitor != null && recoveryMonitor.hasStarted()) {
            recoveryMonitor.cancel();
        }
    }

    /**
     * Timeout, too many collections and interruption all collapse into a single "not recovered"
     * result for the listener.
     */
    @Override
    public void notifyMemoryRecovery(MemoryRecoveryMonitor.RecoveryMonitorResult result,
            MemoryUsageInfo memoryUsageInfo) {
        if (result == MemoryRecoveryMonitor.RecoveryMonitorResult.MONITOR_RESULT_SUCCESS) {
            notifyRecovery(MemoryRecoveryResult.MEMORY_RECOVERED, memoryUsageInfo);
        } else {
            notifyRecovery(MemoryRecoveryResult.MEMORY_NOT_RECOVERED, memoryUsageInfo);
        }
    }

    private synchronized void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
    }

    private synchronized boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * Clearing the monitor drops the finished or abandoned recovery task; requesting the usage
     * threshold also withdraws this handler's recovery request in the manager.
     */
    private synchronized void startMemoryUsageMode() {
        setEnabled(true);
        mMode = ListenerMode.MODE_MEMORY_USAGE;
        mThresholdManager.requestMemoryUsageThreshold(this, mThreshold);
        mRecoveryMonitor = null;
    }

    private synchronized boolean startRecoveryMode(MemoryRecoveryMonitorCallback recoveryCallback,
            MemoryRecoverySettings recoverySettings,
            MemoryUsageInfo initialInfo) {
        setEnabled(true);
        // A fresh monitor per episode, because a monitor accepts only one start.
        mRecoveryMonitor = new MemoryRecoveryMonitor(recoveryCallback);
        mMode = ListenerMode.MODE_MEMORY_RECOVERY;

        // request memory recovery notifications and start the monitor
        mThresholdManager.requestMemoryRecoveryThreshold(this, mThreshold);
        try {
            mRecoveryMonitor.start(recoverySettings, mThreshold, initialInfo);
        } catch (MemoryPoolRecoveryException e) {
            CAT.log("recoveryMonitorNotStarted", new Object[]{initialInfo.getPoolName(), mListener}, e); // NOPMD

            // this is a very bad state of affairs.
            // we will never be able to listen to memory notifications.
            // disable the handler.
            // TODO: look into if we should take some kind of action from here.
            //       We can not do anything but not listen for this notification.
            setEnabled(false);
            return false;
        }
        return true;
    }

    private synchronized boolean isNotificationTypeRelevant(MemoryPoolHandler.MemoryNotificationType type) {
        if (type == MemoryPoolHandler.MemoryNotificationType.MEMORY_NOTIFICATION_MEMORY_USAGE) {
            return (mMode == ListenerMode.MODE_MEMORY_USAGE);
        } else {
            return (mMode == ListenerMode.MODE_MEMORY_RECOVERY);
        }
    }

    private void notifyRecovery(MemoryRecoveryResult result, MemoryUsageInfo memoryUsageInfo) {
        // Disabled before calling the listener so no notification runs while the callback is in
        // progress; startMemoryUsageMode enables it again afterwards.
        setEnabled(false);

        if (result == MemoryRecoveryResult.MEMORY_RECOVERED) {
            mListener.memoryUsageRecovered(memoryUsageInfo);
        } else if (result == MemoryRecoveryResult.MEMORY_NOT_RECOVERED) {
            mListener.memoryUsageNotRecovered(memoryUsageInfo);
        }

        startMemoryUsageMode();
    }
}
