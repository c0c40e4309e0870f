/*
 * Holds two non-negative time limits in milliseconds, by default one hour into the past and sixty
 * seconds into the future.
 */
package com.raldaro.glue.core.config;

public class DataServiceConfig {
    private long mMaxPast = 1000 * 60 * 60; // one hour
    private long mMaxFuture = 1000 * 60;    // 60 seconds

    public DataServiceConfig() {
    }

    public DataServiceConfig(long maxPast, long maxFuture) {
        setMaxPast(maxPast);
        setMaxFuture(maxFuture);
    }

    // 3600000
    public long getMaxPast() {
        // Stored as a non-negative value and negated on read, so the default comes back as
        // -3600000.
        return -mMaxPast;
    }

    public void setMaxPast(long maxPast) {
        // Zero is accepted; only values below zero are rejected.
        if (maxPast < 0) {
            throw new IllegalArgumentException("The maxPast must be a positive long; not "+maxPast);
        }
        mMaxPast = maxPast;
    }

    // 60000
    public long getMaxFuture() {
        return mMaxFuture;
    }

    public void setMaxFuture(long maxFuture) {
        if (maxFuture < 0) {
            throw new IllegalArgumentException("The maxFuture must be a positive long; not "+maxFuture);
        }
        mMaxFuture = maxFuture;
    }
}
