package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Management view of TimeSyncService. All times are in milliseconds, and the difference is
 * positive when the local clock is ahead of upstream.
 */
public interface TimeSyncServiceMBean extends ObjectMBeanNaming {

    /**
     * Gets the time in milliseconds
     * 
     * @return the time period in milliseconds from January 1st 1970.
     * 
     */
    public abstract long getUncorrectedTime();

    /**
     * 
     * 
     * @return The uncorrected time minus the estimated time difference with
     *         the upstream server.
     */
    public abstract long getCorrectedTime();

    /**
     * 
     * @return total ms allowed before flushing time sync cache
     */
    public abstract long getMaxAllowedVariationMs();

    /**
     * 
     * 
     * @return the clients estimated difference in time between us and the
     *         upstream server.
     */
    public abstract long getTimeDiffWithUpstream();

    /**
     * 
     * @return the estimated latency between us and the upstream server.
     */
    public abstract long getEstimatedLatency();
    
    /** Returns the calculated standard deviation, in milliseconds */
    public abstract double getStdDev(); 
    
    /** Returns the calculated standard deviation relative to the mean, in % */
    public abstract double getRelativeStdDev();

}
