package com.raldaro.glue.api.services;

/**
 * Defines the contract for configuring if and when a pool recovered from its low memory conditions.
 */
public interface MemoryUsageRecoverySettings {

    /**
     * A call to this methods indicate the low-memory notification for the pool should be sent again if the pool
     * remains this percentage full for the given number of milliseconds of activity. This method also indicates the
     * memory warning service is forbidden from logging messages about this pool.
     *
     * @param recoveredPercentage the percentage of pool still in use which should indicate the pool in fact recovered.
     *                            This value a positive integer set relative to 100 where 100 means 100%, if this
     *                            value is zero or less, recovery will be indicated when intended-to-be-used memory
     *                            drops to account for all reserved and unreserved memory in the pool.
     * @param thresholdDuration The length of time the pool should be in use before recover is concluded.
     */
    public void enable(int recoveredPercentage, long thresholdDuration);

}
