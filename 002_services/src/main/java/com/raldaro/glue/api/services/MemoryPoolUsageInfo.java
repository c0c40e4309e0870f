package com.raldaro.glue.api.services;

/**
 * Provides details about the status of a particular memory pool.
 */
public interface MemoryPoolUsageInfo {

    /**
     * Provides the display name of this memory pool.
     */
    public String getPoolName();

    /**
     * Provides the total amount of memory currently in use from by this pool.
     *
     * In the meantime, this number will be less than or equal to the amount of
     * committed memory for this pool. However, it might not be close to the
     * maximum amount, if the pool is collected frequently.
     */
    public long getUsedMemory();

    /**
     * Provides the maximum amount of memory (in bytes) this pool can use if the
     * pool has a defined maximum amount, otherwise returns -1.
     *
     * The maximum amount of used memory may change over time. If the maximum
     * value is undefined, this meothd will return -1. If the maximum value is
     * defined, it will be greater than zero.
     */
    public long getMaxMemory();

}
