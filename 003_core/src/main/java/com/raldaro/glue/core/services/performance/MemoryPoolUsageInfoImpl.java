/*
 * Exposes one JVM memory pool's name, used size and maximum size to agent code by passing each
 * getter straight to a wrapped MemoryUsageInfo.
 */
package com.raldaro.glue.core.services.performance;

import com.raldaro.glue.api.services.MemoryPoolUsageInfo;
import com.raldaro.glue.core.performance.MemoryUsageInfo;

/**
 * JVM memory pool usage information available to the agent programmer to
 * manage agent memory usage.
 */
public class MemoryPoolUsageInfoImpl implements MemoryPoolUsageInfo {
    
    private final MemoryUsageInfo mMemoryUsageInfo;
    
    public MemoryPoolUsageInfoImpl(MemoryUsageInfo pUsage) {
        // A null is rejected here so that none of the three getters needs its own check.
        if(pUsage == null) {
            throw new IllegalArgumentException("memory usage info cannot be null");
        }
        mMemoryUsageInfo= pUsage;
    }

    @Override
    public String getPoolName() {
        return mMemoryUsageInfo.getPoolName();
    }

    @Override
    public long getUsedMemory() {
        return mMemoryUsageInfo.getUsed();
    }

    @Override
    public long getMaxMemory() {
        return mMemoryUsageInfo.getMax();
    }
}
