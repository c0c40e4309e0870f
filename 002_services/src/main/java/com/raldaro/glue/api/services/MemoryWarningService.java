package com.raldaro.glue.api.services;

import java.util.List;

/**
 * Provides access to the local machines JVM Memory Pools, allows for triggers from this pool to be defined and for
 * listeners to respond to these triggers.
 */
public interface MemoryWarningService extends Service {

    /**
     * Adds the given memory warning listener to the list of listeners to be notified when any polls usage meets the
     * given trigger threshold.
     *
     * @param listener the memory warning listener.
     * @param threshold the default value to use for all pools trigger memory warnings notifications.
     */
    public void registerListener(MemoryWarningService.Listener listener, double threshold);

    /**
     * Adds the given memory warning listener to the list of listeners to be notified when the given pool's usage meets
     * the given trigger threshold.
     *
     * @param listener the memory warning listener.
     * @param threshold the default value to use for all pools trigger memory warnings notifications.
     * @param poolName the name of the MemoryPool the listener is associated with.
     */
    public void registerListener(MemoryWarningService.Listener listener, double threshold, String poolName);


    /**
     * Removes the given memory warning listener to the list of listeners to be notified JVM Pool usage. This method
     * will remove the given listener regardless of pool this listener is associated with.
     *
     * @param listener the memory warning listener.
     */
    public void unregisterListener(MemoryWarningService.Listener listener);

    /**
     * Removes the given memory warning listener to the list of listeners to be notified JVM Pool usage for the given
     * pool. This method will remove the given listener for this given pool. If the pooln name given does not match the
     * pool the listener is associated with, this method does nothing.
     *
     * @param listener the memory warning listener.
     * @param poolName the non-null name of the pool.
     */
    public void unregisterListener(MemoryWarningService.Listener listener,
                                   String poolName);


    /**
     * Provides a list of all pool names that are supported and available in this service.  Each pool name provided may
     * be used to associate a listener to a single pool.
     *
     * <p>
     *  This service only exposes names to Memory Pools which are already determined to be available for this service.
     *  Note that while it is also that it is possible to return a null list if no memory pool information is available,
     *  it is considered an invalid memory pool if this method returns an empty list.
     * </p>
     * <p>
     *  Note: only one listener may be associated with a single pool for a given percentage range, however
     *  multiple listeners may be associated with a single pool for a different percentage range.
     * </p>
     *
     * @return a list pool names
     */
    public List<String> getMemoryPoolNames();

    /**
     * An notification interface that defines listener method extended by clients who wish to listen to changes in the
     * system's JVM memory pool.
     */
    public interface Listener {

        /**
         * Indicates the memory usage for the pool has reached the defined threshold.
         *
         * @param poolInfo Provides information about this memory pool.
         * @param recoverySettings recover settings for the given pool, this should be set to null if no recovery is
         *                         configured.
         */
        public void memoryUsageLow(MemoryPoolUsageInfo poolInfo, MemoryUsageRecoverySettings recoverySettings);


        /**
         * Indicates the usage for the given pool has successfully dropped below its low threshold and has stayed this
         * way for at least given duration of time. This is only valid if the pool was originally setup to send a low
         * memory notification.
         *
         * <p>
         *  Note: Listener of the given pool will only be notified for the first call to this method, Recovery messages
         *  following this call will not be forwarded to the listener until the pool's usage meets its low threshold
         *  again.
         * </p>
         *
         * @param poolInfo Provides information about this memory pool.
         */
        public void memoryUsageRecovered(MemoryPoolUsageInfo poolInfo);

        /**
         * Indicates the usage for the given pool has successfully dropped below its threshold percentage.
         * In which case it does dropped below its critical threshold setting this method should be called to
         * indicate the pool has not recovered.
         *
         * <p>
         * Note: Listener of the given pool will only be notified for the first call to this method, Recovery messages
         * following this call will not be forwarded to the listener until the pool's usage meets its low threshold
         * again.
         * </p>
         *
         * @param poolInfo Provides information about this memory pool.
         */
        public void memoryUsageNotRecovered(MemoryPoolUsageInfo poolInfo);

    }
}
