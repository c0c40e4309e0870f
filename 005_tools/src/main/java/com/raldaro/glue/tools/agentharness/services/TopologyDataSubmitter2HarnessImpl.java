/*
 * Deprecated harness submitter for the second topology API whose flush sends nothing and only
 * enforces a minimum interval between flushes. The constructors chain from fewest to most
 * arguments, filling in local defaults. The last constructor builds the host description for the
 * base class together with the shared schema factory.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.DataSubmitterHostInfo;
import com.raldaro.glue.core.services.TopologyDataSubmitter2;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.concurrent.atomic.AtomicLong;

@Deprecated
public class TopologyDataSubmitter2HarnessImpl extends     TopologyDataSubmitter2
{
    /**
     * Epoch milliseconds of the last accepted flush; starting at 0 lets the first flush through,
     * since the current time is far beyond the interval.
     */
    private final AtomicLong mLastFlushTime = new AtomicLong(0);
    private long mMaxFlushRate = 10*1000; // 10 seconds, measured in ms

    public TopologyDataSubmitter2HarnessImpl(AgentInstance agentInstance)
        throws ServiceFactory.ServiceNotAvailableException
    {
        this(agentInstance, "localhost");
    }

    public TopologyDataSubmitter2HarnessImpl(AgentInstance agentInstance, String host)
        throws ServiceFactory.ServiceNotAvailableException
    {
        this(agentInstance, host, "127.0.0.1", PlatformName.getOSName(),
                            SysInfo.getOSVersion(), PlatformName.getArchName());
    }

    public TopologyDataSubmitter2HarnessImpl(AgentInstance agentInstance,
                                             String host, String address,
                                             String os, String osversion,
                                             String arch) throws ServiceFactory.ServiceNotAvailableException
    {
        super(agentInstance, new DataSubmitterHostInfo(host, address, os, osversion, arch),
                                                            SchemaFactory.getInstance());
    }

    @Override
    public void flushPendingMessages()
        throws SubmittingTooFrequentlyUnsupportedException
    {
        // For example, a flush accepted at t=50000 followed by one at t=55000 gives 5000 < 10000,
        // so the second throws and the stored time stays at 50000; a call at t=60000 then passes.
        long now = System.currentTimeMillis();
        long last = mLastFlushTime.get();

        if ((now - last) < getMaxFlushRate())
        {
            String msg = "Flush has been skipped because it has been called too often.  The last time it was called was " +
                         (now - last) + " milliseconds ago, which is faster than the allowed rate of once per " +
                         getMaxFlushRate() + " milliseconds.";

            throw new SubmittingTooFrequentlyUnsupportedException(getAgentName(), msg);
        }

        // Recorded only after the check passes, so a rejected call does not push back the next
        // allowed flush.
        mLastFlushTime.set(now);
    }

    private long getMaxFlushRate()
    {
        return mMaxFlushRate;
    }
}
