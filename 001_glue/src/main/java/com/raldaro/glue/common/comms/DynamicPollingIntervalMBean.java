package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * JMX view of DynamicPollingInterval; intervals are in seconds.
 */
public interface DynamicPollingIntervalMBean extends ObjectMBeanNaming {
    
    /**
     * Get the maximum allowed amount of time between polls.
     * @return the time in seconds to wait
     */
    public long getMaxPollingInterval();

    /**
     * Get the minimum allowed amount of time between polls.
     * @return the time in seconds to wait
     */
    public long getMinPollingInterval();

    /**
     * Get the max allowed amount of time to wait before you can determine agent response (timed out).
     * @return the timeout time
     */
    public long getMinTimeout();
    
    public long getMinIntervalLimit();
    
    /**
     * The cap on polls per minute across all connected hosts, which sets the minimum interval.
     */
    public long getMaxPollsPerMinute();
    
    /**
     * Multiplier from the minimum to the maximum polling interval.
     */
    public double getDelayMaxFactor();
    
    public long getNumHostsConnected();
}
