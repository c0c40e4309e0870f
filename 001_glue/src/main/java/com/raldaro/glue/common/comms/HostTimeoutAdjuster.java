/*
 * Counts hosts with a hop count of one or less from connect and disconnect events. After each
 * change it passes the count to the polling interval and recomputes the host status grace period
 * from the values read back.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IHost;

/**
 * Updates the topology timeout when a new host connects and disconnects.
 */
public class HostTimeoutAdjuster extends AbstractHostStatusListener
{
    private final DynamicPollingInterval mPollingInterval;
    private final HostStatus mHostStatus;
    private long mHostCount = 0;


    public HostTimeoutAdjuster (DynamicPollingInterval pollingInterval, HostStatus hostStatus)
    {
        mPollingInterval = pollingInterval;
        mHostStatus = hostStatus;
    }


    @Override
    public synchronized void hostConnected (IHost host)
    {
        // Hosts more than one hop away are ignored and never change the count. Disconnects use the
        // same test, so connect and disconnect stay balanced.
        if (host.getHops() <= 1)
        {
            ++mHostCount;
            update();
        }
    }


    @Override
    public synchronized void hostDisconnected (IHost host)
    {
        if (host.getHops() <= 1)
        {
            --mHostCount;
            update();
        }
    }


    private void update ()
    {
        // The host count is set first because the two values read next come from the same polling
        // interval object.
        mPollingInterval.setNumHosts(mHostCount);
        long maxPoll = mPollingInterval.getMaxPollingInterval();
        long minTimeout = mPollingInterval.getMinTimeout();
        // The sum is multiplied by 1000, so a max poll of 60 and a min timeout of 30 give a grace
        // period of 90000.
        mHostStatus.setGracePeriod((maxPoll + minTimeout) * 1000);
    }
}
