package com.raldaro.glue.core;

import com.raldaro.common.log.LogMessage;
import com.raldaro.common.log.LogTarget;

/**
 * Log filtering for core logs.
 */
public class CoreLogFilter implements LogTarget.Filter {
    /** Agent log entries have a source ending with this. */
    public static final String FILTER_AGENT_ENTRIES_SUFFIX = "-agent";

    /**
     * A null source is always allowed; only sources ending in "-agent" or equal to "SecurityAudit"
     * are dropped.
     */
    @Override
    public boolean allow(LogMessage message) {
        String source = message.getSource();

        // Reject agent log entries and the SecurityAudit logs.
        return source == null || (!source.endsWith(FILTER_AGENT_ENTRIES_SUFFIX) && !source.equals("SecurityAudit"));
    }
}
