/*
 * Deprecated harness version of the original topology submission service. It constructs the base
 * with a null second argument and returns a new TopologyDataSubmitterHarnessImpl for this agent on
 * each getTopologySubmitter call.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl;

@Deprecated
public class TopologyDataSubmissionHarnessImpl
                extends    TopologyDataSubmissionImpl
{
    public TopologyDataSubmissionHarnessImpl(AgentInstance agentInstance)
    {
        super(agentInstance, null);
    }

    @Override
    public TopologyDataSubmissionService.TopologySubmitter getTopologySubmitter()
        throws ServiceFactory.ServiceNotAvailableException
    {
        return new TopologyDataSubmitterHarnessImpl(getAgentInstance());
    }
}
