package com.raldaro.glue.core;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Interface to access the connection rates of the auditor.
 */
public interface SocketConnectionAuditorMBean extends ObjectMBeanNaming {

    /**
     * Returns whether the MBean is enabled.  Depends on System being run with GlueSecurityManager.
     * @return true if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Get the rate of connections for FGL AM over the last minute.
     * @return rate.
     */
    double getFglAMConnectionRateOneMinute();

    /**
     * Get the rate of connections for FGL AM over the last five minutes.
     * @return rate.
     */
    double getFglAMConnectionRateFiveMinutes();

    /**
     * Get the rate of connections for FGL AM over the last fifteen minutes.
     * @return rate.
     */
    double getFglAMConnectionRateFifteenMinutes();

    /**
     * Get the rate of connections for Agents over the last minute.
     * @return rate.
     */
    double getAgentConnectionRateOneMinute();

    /**
     * Get the rate of connections for Agents over the last five minutes.
     * @return rate.
     */
    double getAgentConnectionRateFiveMinutes();

    /**
     * Get the rate of connections for Agents over the last fifteen minutes.
     * @return rate.
     */
    double getAgentConnectionRateFifteenMinutes();
}
