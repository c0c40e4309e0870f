package com.raldaro.glue.core.performance;

/**
 * This interface allows the results of a {@link MemoryRecoveryMonitor} to be notified.
 * The results of the monitor are slightly different than the results of the
 * {@link MemoryPoolListener} callbacks, so this interface gives hints to recreate the
 * actual callback result made to the listener.
 */
interface MemoryRecoveryMonitorCallback {

    /**
     * Notification of memory recovery results. This is will be called only once.
     * @param result of the recovery monitor process
     * @param memoryUsageInfo at the time when the result is found
     */
    public void notifyMemoryRecovery(MemoryRecoveryMonitor.RecoveryMonitorResult result,
            MemoryUsageInfo memoryUsageInfo);
}
