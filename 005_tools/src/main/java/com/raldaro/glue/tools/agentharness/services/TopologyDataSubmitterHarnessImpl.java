package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.util.PlatformName;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.DataSubmitterHostInfo;
import com.raldaro.glue.core.services.TopologyDataSubmitter;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.concurrent.atomic.AtomicLong;

@Deprecated
public class TopologyDataSubmitterHarnessImpl
                extends     TopologyDataSubmitter
{
    /**
     * Epoch milliseconds of the last accepted flush; the initial 0 lets the first flush pass.
     */
    private final AtomicLong mLastFlushTime = new AtomicLong(0);
    /**
     * The minimum gap between accepted flushes.
     */
    private long mMaxFlushRate = 10*1000; // 10 seconds, measured in ms

    public TopologyDataSubmitterHarnessImpl(AgentInstance agentInstance)
        throws ServiceFactory.ServiceNotAvailableException
    {
        this(agentInstance, "localhost");
    }

    public TopologyDataSubmitterHarnessImpl(AgentInstance agentInstance, String host)
        throws ServiceFactory.ServiceNotAvailableException
    {
        // The host name is kept as given, the address is fixed at loopback, and the OS details
        // describe the machine running the harness.
        this(agentInstance, host, "127.0.0.1", PlatformName.getOSName(),
                            SysInfo.getOSVersion(), PlatformName.getArchName());
    }

    public TopologyDataSubmitterHarnessImpl(AgentInstance agentInstance,
                                             String host, String address,
                                             String os, String osversion,
                                             String arch) throws ServiceFactory.ServiceNotAvailableException
    {
        super(agentInstance, new DataSubmitterHostInfo(host, address, os, osversion, arch),
                                                           SchemaFactory.getInstance());
    }


    @Override
    public void flushPendingMessages()
        throws TopologyDataSubmissionService.SubmittingTooFrequentlyUnsupportedException
    {
        long now = System.currentTimeMillis();
        long last = mLastFlushTime.get();

        // For example, last=20000 and now=29999 gives 9999 < 10000, so this call throws; at
        // now=30000 the difference equals the limit and the flush is accepted.
        if ((now - last) < getMaxFlushRate())
        {
            String msg = "Flush has been skipped because it has been called too often.  The last time it was called was " +
                         (now - last) + " milliseconds ago, which is faster than the allowed rate of once per " +
                         getMaxFlushRate() + " milliseconds.";

            // Carries the elapsed time and the limit in the message so callers can see how long to
            // wait.
            throw new TopologyDataSubmissionService.SubmittingTooFrequentlyUnsupportedException(msg);
        }

        // Updated only on acceptance, so repeated rejected calls do not extend the wait.
        mLastFlushTime.set(now);
    }

    private long getMaxFlushRate()
    {
        return mMaxFlushRate;
    }
}
