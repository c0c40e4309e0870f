/*
 * Deprecated harness version of the second topology submission service. It builds the base service
 * with a null second argument and overrides every submitter factory to return a
 * TopologyDataSubmitter2HarnessImpl bound to this service's agent instance. The three overloads
 * differ only in how much host identity they pass on, and the submitter fills in local defaults
 * for whatever is left out.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.TopologyDataSubmissionImpl2;

import java.net.InetAddress;

@Deprecated
public class TopologyDataSubmission2HarnessImpl
                extends    TopologyDataSubmissionImpl2
{
    public TopologyDataSubmission2HarnessImpl(AgentInstance agentInstance)
    {
        // The second base-class argument is null; none of the factory overrides shown here reads
        // it.
        super(agentInstance, null);
    }

    @Override
    public TopologyDataSubmissionService2.TopologySubmitter2 getTopologySubmitter()
        throws ServiceFactory.ServiceNotAvailableException
    {
        // A new submitter is built on every call, so flush timing is not shared between submitters
        // from separate calls.
        return new TopologyDataSubmitter2HarnessImpl(getAgentInstance());
    }

    @Override
    public TopologyDataSubmissionService2.TopologySubmitter2 getTopologySubmitter(String hostName)
        throws InvalidTopologyException, ServiceFactory.ServiceNotAvailableException
    {
        return new TopologyDataSubmitter2HarnessImpl(getAgentInstance(), hostName);
    }

    @Override
    public TopologyDataSubmissionService2.TopologySubmitter2 getTopologySubmitter(String hostName, InetAddress hostIpAddress,
                                                   String hostOsName, String hostOsVersion,
                                                   String hostArchitecture)
            throws InvalidTopologyException, ServiceFactory.ServiceNotAvailableException
    {
        // Converted to its textual form because the submitter takes strings; a null hostIpAddress
        // throws NullPointerException here.
        String ipAddress = hostIpAddress.getHostAddress();
        return new TopologyDataSubmitter2HarnessImpl(getAgentInstance(),
                                                     hostName, ipAddress, hostOsName, hostOsVersion, hostArchitecture);
    }
}
