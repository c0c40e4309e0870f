/*
 * Adapts the core MemoryRecoverySettings to the agent-facing MemoryUsageRecoverySettings interface
 * by passing enable calls straight through.
 */
package com.raldaro.glue.core.services.performance;

import com.raldaro.glue.api.services.MemoryUsageRecoverySettings;
import com.raldaro.glue.core.performance.MemoryRecoverySettings;

/**
 * Wrapper around MemoryRecoverySettings.
 */
public class MemoryUsageRecoverySettingsImpl implements MemoryUsageRecoverySettings {

    private MemoryRecoverySettings mSettings;
    
    public MemoryUsageRecoverySettingsImpl(MemoryRecoverySettings pSettings) {
                mSettings = pSettings;
                
    }

    @Override
    public synchronized void enable(int maxNumGCs, long timeoutMillis) {
        mSettings.enable(maxNumGCs, timeoutMillis);
    }
    
    
}
