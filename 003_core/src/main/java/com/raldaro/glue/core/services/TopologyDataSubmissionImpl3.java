/*
 * Service entry point that hands a fresh TopologyDataSubmitter3 to each caller and reports whether
 * the server says it is overloaded. The upstream client, load source, submission tracker and
 * allocator it was built with are passed to every submitter unchanged, and each of them may be
 * null.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.util.ResourceAllocator;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;

import javax.annotation.Nullable;

public class TopologyDataSubmissionImpl3 extends AbstractServiceImpl implements TopologyDataSubmissionService3
{
    private final Client mUpstreamConnection;
    private final ServerLoadService mServerLoad;
    private final VerifiedSubmissionTracker mTracker;
    private final ResourceAllocator mVerifiedAllocator;

    public TopologyDataSubmissionImpl3(AgentInstance agentInstance, @Nullable Client upstreamConnection,
                                       @Nullable ServerLoadService serverLoad,
                                       @Nullable VerifiedSubmissionTracker tracker,
                                       @Nullable ResourceAllocator verifiedAllocator)
    {
        super(agentInstance);
        mUpstreamConnection = upstreamConnection;
        mServerLoad = serverLoad;
        mTracker = tracker;
        mVerifiedAllocator = verifiedAllocator;
    }

    @Override
    public TopologySubmitter3 getTopologySubmitter() throws ServiceFactory.ServiceNotAvailableException
    {
        // Each call builds a new submitter, so callers never share submitter state; any null
        // collaborators are handed over as they are.
        return new TopologyDataSubmitter3(getAgentInstance(), mUpstreamConnection, mServerLoad, mTracker, mVerifiedAllocator);
    }

    @Override
    public boolean isServerOverloaded()
    {
        if (mServerLoad == null) {
            // If we don't have an endpoint to receive server aggregator communications 
            // we can never say that the server is overloaded.
            return false;
        }
        // A load of 1.0 or more counts as overloaded: 0.99 gives false, while 1.0 or 1.5 gives
        // true.
        return mServerLoad.getServerLoad() >= 1.0;
    }
}
