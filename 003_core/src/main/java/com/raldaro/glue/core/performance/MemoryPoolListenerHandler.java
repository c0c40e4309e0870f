package com.raldaro.glue.core.performance;

/**
 * Listener handler
 */
public interface MemoryPoolListenerHandler
{
    /**
     * Start the listener
     */
    void start(MemoryUsageInfo memoryUsageInfo);

    /**
     * Notify listeners of memory usage
     */
    void notifyMemoryUsage(MemoryUsageInfo memoryUsageInfo, MemoryPoolHandler.MemoryNotificationType type);

    /**
     * Stop the listener
     */
    void stop();
}
