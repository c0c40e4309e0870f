package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.PollingConfig;

/**
 * Manage the dynamic polling interval (the time between polls) which gets reported to clients.
 * Exposed over JMX.
 */
public class DynamicPollingInterval implements DynamicPollingIntervalMBean {
    
    private GlueConfig.Polling mConfig = new PollingConfig();
    
    /** The number of hosts that this glue host owns (not who they phone home to). */
    private long mNumHostsConnected = 0;
  
    /**
     * delayInitial becomes the lower limit of the minimum interval, not a starting value.
     */
    public DynamicPollingInterval(long delayInitial, long maxPolls, double delayMaxFactor, long minTimeout) {
        mConfig.setMinIntervalLimit(delayInitial);
        mConfig.setMaxPollsPerMinute(maxPolls);
        mConfig.setMaxDelayFactor(delayMaxFactor);
        mConfig.setMinTimeout(minTimeout);
    }
    
    public DynamicPollingInterval(GlueConfig.Polling pollingConfig) {
        mConfig = pollingConfig;
    }
    
    /**
     * Example: 40 hosts at 20 polls per minute gives max(limit, 40*60/20 = 120); with a factor of
     * 2.5 the maximum is 300 seconds.
     */
    public long getMaxPollingInterval() {
        return (long)(this.getMinPollingInterval() * this.getDelayMaxFactor());
    }

    public long getMinPollingInterval() {
        return getMinIntervalFromLoad();
    }
  
    public long getMinTimeout() {
        return mConfig.getMinTimout();
    }

    public long getMinIntervalLimit() {
        return mConfig.getMinIntervalLimit();
    }

    public long getMaxPollsPerMinute() {
        return mConfig.getMaxPollsPerMinute();
    }

    public double getDelayMaxFactor() {
        return mConfig.getMaxDelayFactor();
    }

    public long getNumHostsConnected() {
        return mNumHostsConnected;
    }

    public String getMBeanName() {
        return "type=Connections,name=" + getClass().getSimpleName();
    }

    private long getMinIntervalFromLoad() {
        // Spreads polls so that all hosts together stay within the per-minute cap. A cap of 0
        // gives infinity, and the long cast turns that into Long.MAX_VALUE.
        double hostMinInterval = mNumHostsConnected * 60.0 / mConfig.getMaxPollsPerMinute();
        return Math.max(mConfig.getMinIntervalLimit(), (long)hostMinInterval);
    }


    /**
     * Sets the number of connected hosts used to derive the polling interval.
     * @param numHostsConnected the number of connected hosts, ignored if negative
     */
    synchronized void setNumHosts(long numHostsConnected) {
        // Negative counts trip the assert only when assertions are enabled; otherwise they are
        // silently ignored.
        assert (numHostsConnected >= 0);
        if (numHostsConnected >= 0) {
            mNumHostsConnected = numHostsConnected;
        }
    }

}
