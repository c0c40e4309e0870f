package com.raldaro.glue.core.performance;

/**
 * This class defines the parameters used for memory recovery after a certain level of memory usage has been reached.
 * A recovery after a low level of memory may just happen, so an application can provide the thresholds of when it makes
 * sense to check for recovery. While a recovery rate is usually measured in milliseconds, it may be useful to check
 * the recovery after a certain number of garbage collections.
 */
public class MemoryRecoverySettings {

    /**
     * Stays false until enable is called; the handler takes false to mean no recovery was
     * requested.
     */
    private boolean mEnabled;
    private int mMaxGCs;
    private long mTimeoutMillis;

    /**
     * Enables memory recovery
     * @param maxNumGCs        the maximum number of garbage collections (GCs) to wait for freeing memory
     *                         before concluding that a leak cannot be recovered from
     * @param timeoutMillis    the maximum number of milliseconds to attempt to recover memory before concluding
     *                         that a leak cannot be recovered from
     */
    public synchronized void enable(int maxNumGCs, long timeoutMillis) {
        if (maxNumGCs <= 0) {
            throw new IllegalArgumentException("invalid Max GCs");
        }
        if (timeoutMillis <= 0) {
            throw new IllegalArgumentException("invalid recovery timeout");
        }
        // Settings can be enabled only once, so a listener cannot change the limits after they are
        // set.
        if (isEnabled()) {
            throw new IllegalStateException("settings already enabled");
        }
        mEnabled = true;
        mMaxGCs = maxNumGCs;
        mTimeoutMillis = timeoutMillis;
    }

    /**
     * Determines if memory recovery has been enabled.
     * @return whether this object has been initialized with recovery parameters yet.
     */
    public synchronized boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Gets the maximum number of Garbage Collections (collect of the pool monitored)
     * to wait for until concluding that the memory is unrecoverable.
     * @return the number of GCs to wait, must be greater than 0.
     * @throws IllegalStateException if memory recovery has not been enabed yet.
     */
    public synchronized int getMaxGCs() {
        // The getters refuse to return the defaults, so the monitor cannot run with zero GCs or a
        // zero timeout.
        if (!isEnabled()) {
            throw new IllegalStateException("settings not enabled");
        }
        return mMaxGCs;
    }

    /**
     * Gets the maximum time to wait for memory recovery result to occur.
     * @return the maximum number of milliseconds to wait before memory recovery is unsuccessful.
     * @throws IllegalStateException if memory recovery has not been enabed yet.
     */
    public synchronized long getTimeout() {
        if (!isEnabled()) {
            throw new IllegalStateException("settings not enabled");
        }
        return mTimeoutMillis;
    }
}
