/*
 * Harness version of the third topology submission service. It passes null for the base class's
 * other collaborators and hands out TopologyDataSubmitter3HarnessImpl instances, each wired to one
 * shared tracker and to the scheduler given at construction.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl3;

public class TopologyDataSubmission3HarnessImpl
                        extends TopologyDataSubmissionImpl3
{
    /**
     * Static, so every instance of this service, and every submitter they create, reports verified
     * submissions through this one tracker.
     */
    private static final VerifiedSubmissionTracker mFakeTracker = new VerifiedSubmissionTracker();

    private final Scheduler mScheduler;

    public TopologyDataSubmission3HarnessImpl(AgentInstance agentInstance, Scheduler scheduler)
    {
        super(agentInstance, null, null, null, null);
        mScheduler = scheduler;
    }

    @Override
    public TopologyDataSubmissionService3.TopologySubmitter3 getTopologySubmitter()
        throws ServiceFactory.ServiceNotAvailableException
    {
        return new TopologyDataSubmitter3HarnessImpl(getAgentInstance(),
                                                     mFakeTracker,
                                                     mScheduler);
    }
}
