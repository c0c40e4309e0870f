package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.glue.api.services.RemoteAgentProxy;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQueryResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQueryResult;

import java.util.List;

/**
 * Turns agent and host query replies into service-level objects; the service implementation uses
 * it for its own queries.
 */
public interface AgentControlServiceQueryManager
{
    /**
     * Converts the result of a remote agent query into a list of RemoteAgentProxy
     * objects containing handles to the agents either locally or remotely.
     * 
     * @param response the query result
     * @return The list of RemoteAgentProxy handles.
     */
    List<RemoteAgentProxy> handleRemoteAgentQueryResults(IAgentControlServiceRemoteAgentQueryResult response);
    
    /**
     * Converts the result of a remote host query into a RemoteHostInfo object
     * containing information on the first returned host.
     * 
     * @param response the query result
     * @return the RemoteHostInfo, or null if no host was returned
     */
    RemoteHostInfo handleRemoteHostInfoQueryResults(IAgentControlServiceRemoteHostQueryResult response);
}
