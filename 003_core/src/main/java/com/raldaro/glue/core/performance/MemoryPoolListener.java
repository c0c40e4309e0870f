package com.raldaro.glue.core.performance;

/**
 * Listens for memory pools
 */
public interface MemoryPoolListener
{
    /**
     * Memory usage is low for the pool
     *
     * @param memoryUsageInfo The memory usage info for a memory pool
     * @param memoryRecoverySettings The memory pool settings used to recover when the memory usage
     *        exceeds a threshold
     */
    void memoryUsageLow(MemoryUsageInfo memoryUsageInfo, MemoryRecoverySettings memoryRecoverySettings);

    /**
     * Memory usage recovered for the pool. Memory usage falls below threshold after informing the
     * memoryUsageLow callback that a memory pool has exceeded its usage threshold
     *
     * @param memoryUsageInfo The memory usage info for a memory pool
     */
    void memoryUsageRecovered(MemoryUsageInfo memoryUsageInfo);

    /**
     * Memory usage has not recovered for the pool. Memory usage has not fallen below threshold after
     * informing the memoryUsageLow callback that a memory pool has exceeded its usage threshold
     *
     * @param memoryUsageInfo The memory usage info for a memory pool
     */
    void memoryUsageNotRecovered(MemoryUsageInfo memoryUsageInfo);
}
