package com.raldaro.glue.common.util;

/**
 * Polling settings held in memory; the defaults apply when the configuration has no polling
 * section.
 */
public class PollingConfig implements GlueConfig.Polling
{
    /** Default minimum interval between polls, in seconds. */
    public static final long DEFAULT_MIN_INTERVAL_LIMIT = 15;
    /** Default maximum number of polls per minute accepted by an upstream. */
    public static final long DEFAULT_MAX_POLLS_PER_MINUTE = 20;
    /** Default factor from the minimum to the maximum polling interval. */
    public static final double DEFAULT_MAX_DELAY_FACTOR = 2.5;
    /** Default absolute minimum timeout, in seconds. */
    public static final long DEFAULT_MIN_TIMEOUT = 60;
    /** Default share of the timeout used to back off an upstream. */
    public static final double DEFAULT_UPSTREAM_OFFSET = 0.2;

    private long mMinIntervalLimit;
    private long mMaxPollsPerMinute;
    private double mMaxDelayFactor;
    private long mMinTimeout;
    private double mUpstreamOffset;

    public PollingConfig()
    {
        // Note the argument order: upstreamOffset comes before minTimeout. A long passed in the
        // double slot still compiles, so a swap can go unnoticed.
        this(DEFAULT_MIN_INTERVAL_LIMIT, DEFAULT_MAX_POLLS_PER_MINUTE, DEFAULT_MAX_DELAY_FACTOR,
             DEFAULT_UPSTREAM_OFFSET, DEFAULT_MIN_TIMEOUT);
    }

    public PollingConfig(long minIntervalLimit, long maxPollsPerMinute, double maxDelayFactor,
                         double upstreamOffset, long minTimeout)
    {
        mMinIntervalLimit = minIntervalLimit;
        mMaxPollsPerMinute = maxPollsPerMinute;
        mMaxDelayFactor = maxDelayFactor;
        mUpstreamOffset = upstreamOffset;
        mMinTimeout = minTimeout;
    }

    /**
     * Each accessor is atomic on its own, but reading several settings one after another can mix
     * old and new values if they change in between.
     */
    public synchronized long getMinIntervalLimit()
    {
        return mMinIntervalLimit;
    }

    public synchronized void setMinIntervalLimit(long minIntervalLimit)
    {
        mMinIntervalLimit = minIntervalLimit;
    }

    public synchronized long getMaxPollsPerMinute()
    {
        return mMaxPollsPerMinute;
    }

    /**
     * 20 polls per minute allows one poll every 3 seconds on average. Setters do not check their
     * values, so zero or negative values are stored.
     */
    public synchronized void setMaxPollsPerMinute(long maxPollsPerMinute)
    {
        mMaxPollsPerMinute = maxPollsPerMinute;
    }

    public synchronized double getMaxDelayFactor()
    {
        return mMaxDelayFactor;
    }

    /**
     * With the defaults, the maximum interval is 15 s × 2.5 = 37.5 s.
     */
    public synchronized void setMaxDelayFactor(double maxDelayFactor)
    {
        mMaxDelayFactor = maxDelayFactor;
    }

    public synchronized long getMinTimout()
    {
        return mMinTimeout;
    }

    public synchronized void setMinTimeout(long minTimeout)
    {
        mMinTimeout = minTimeout;
    }

    public synchronized double getUpstreamOffset()
    {
        return mUpstreamOffset;
    }

    /**
     * A fraction, not a percentage, despite the parameter name: the default 0.2 with the 60 s
     * minimum timeout gives 12 s.
     */
    public synchronized void setUpstreamOffset(double offsetPercent)
    {
        mUpstreamOffset = offsetPercent;
    }
}
