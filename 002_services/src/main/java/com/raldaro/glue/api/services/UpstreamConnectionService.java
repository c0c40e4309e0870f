package com.raldaro.glue.api.services;

/**
 * In both polling getters a return of 0 means polling is not possible, so callers must test for 0
 * before scheduling by these intervals.
 */
public interface UpstreamConnectionService extends Service{
    
    /**
     * Called with both the old and the new interval, so listeners can adjust relative to the
     * previous value without keeping their own copy.
     */
    public interface Listener {

        /**
         * The {@link UpstreamConnectionService} this is registered to
         * has changed the polling interval for upstream communication.
         *
         * For example the interval may have increased because of load on the system.
         *
         * @param oldInterval The old interval
         * @param newInterval the new interval
         */
        public void pollingIntervalChanged(long oldInterval, long newInterval);

    }

    /**
     * 0 if we cannot poll
     * @return
     */
    public long getMinPollingInterval();

    /**
     * Maximum allowed.
     * 0 if we cannot poll
     * @return
     */
    public long getMaxPollingInterval();


    /**
     * register to receive new intervals
     * @param l
     */
    public void registerListener(Listener l);

    /**
     * Unregister for polling interval change notifications.
     * @param l
     */
    public void unregisterListener(Listener l);
    
}
