/*
 * Counts outgoing socket connections in two rate counters, one for agent requests and one for
 * everything else, fed by GlueSecurityManager through connect. The MBean getters turn the counts
 * over the last one, five and fifteen minutes into per-minute rates.
 */
package com.raldaro.glue.core;

import com.raldaro.glue.core.util.RateCounter;

import java.util.concurrent.TimeUnit;

/**
 * Measures the rates of outgoing socket connections.  Stores the rates for both FGL AM and the agents.
 */
public class SocketConnectionAuditor implements SocketConnectionAuditorMBean, GlueSecurityManager.ConnectionListener {
    /** Whether the auditor MBean is enabled. */
    private final boolean mEnabled;
    /** Counter for FGL AM connections. */
    private final RateCounter mFglAMCounter =
        new RateCounter(15, TimeUnit.MINUTES, 60);
    /** Counter for Agent connections. */
    private final RateCounter mAgentCounter =
        new RateCounter(15, TimeUnit.MINUTES, 60);

    /**
     * Create.
     */
    public SocketConnectionAuditor() {
        // Registration happens only when GlueSecurityManager is the installed manager; otherwise
        // isEnabled reports false and the security manager never feeds these counters.
        SecurityManager m = System.getSecurityManager();
        if (m != null && m instanceof GlueSecurityManager) {
            mEnabled = true;
            GlueSecurityManager gm = (GlueSecurityManager) m;
            gm.addConnectionListener(this);
        } else {
            mEnabled = false;
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public double getFglAMConnectionRateOneMinute() {
        return mFglAMCounter.getCount(60L, TimeUnit.SECONDS);
    }

    @Override
    public double getFglAMConnectionRateFiveMinutes() {
        // Dividing the five-minute count by 5 gives connections per minute, so 30 connections in
        // five minutes reads as 6.0. The one-minute getters need no division.
        return mFglAMCounter.getCount(5, TimeUnit.MINUTES) / 5.0;
    }

    @Override
    public double getFglAMConnectionRateFifteenMinutes() {
        return mFglAMCounter.getCount(15, TimeUnit.MINUTES) / 15.0;
    }

    @Override
    public double getAgentConnectionRateOneMinute() {
        return mAgentCounter.getCount(60L, TimeUnit.SECONDS);
    }

    @Override
    public double getAgentConnectionRateFiveMinutes() {
        return mAgentCounter.getCount(5, TimeUnit.MINUTES) / 5.0;
    }

    @Override
    public double getAgentConnectionRateFifteenMinutes() {
        return mAgentCounter.getCount(15, TimeUnit.MINUTES) / 15.0;
    }

    @Override
    public String getMBeanName() {
        return "type=Connections,name=Auditor";
    }

    @Override
    public void connect(boolean isAgent, String host, int port) {
        if (isAgent) {
            mAgentCounter.increment();
        } else {
            mFglAMCounter.increment();
        }
    }
}
