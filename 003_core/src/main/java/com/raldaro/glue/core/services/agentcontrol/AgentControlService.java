package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.glue.api.services.RemoteAgentProxy;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.api.services.Service;

import java.util.List;

/**
 * The AgentControlService can be used to locate and query attributes of remote
 * agents currently running on any associated messaging host.
 * 
 */
public interface AgentControlService extends Service
{
    /**
     * Looks up the host with the given display name. The local host is returned
     * immediately; otherwise a remote host query is issued.
     *
     * @param displayName the display name of the host
     * @return a ResponseActionWaiter for the matching RemoteHostInfo
     */
    public abstract ResponseActionWaiter<RemoteHostInfo> findRemoteHost(
        String displayName);

    /**
     * Looks up the host with the given IP address or host name. The local host
     * is returned immediately; otherwise a remote host query is issued.
     *
     * @param address an IP address or host name
     * @return a ResponseActionWaiter for the matching RemoteHostInfo
     */
    public abstract ResponseActionWaiter<RemoteHostInfo> findRemoteHostByAddress(
        String address);

    /**
     * Returns a RemoteHostInfo object representing the host running the invoking agent.
     * 
     * @return The RemoteHostInfo object representing the local host.
     */
    public abstract RemoteHostInfo getLocalHostInfo();
    
    /**
     * Returns a ResponseActionWaiter for the list of RemoteAgentProxy's of all agents,
     * local or remote.
     *
     * @return The list of RemoteAgentProxy objects.
     */
    public abstract ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgents();
    
    /**
     * Returns a ResponseActionWaiter for the list of RemoteAgentProxy's of all agents
     * on the given host.
     *
     * @return The list of RemoteAgentProxy objects.
     */
    public abstract ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOnHost(RemoteHostInfo host);
    
    /**
     * Returns a ResponseActionWaiter for the list of RemoteAgentProxy's of all agents
     * of the given type.
     *
     * @return The list of RemoteAgentProxy objects.
     */
    public abstract ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOfType(String agentType);
    
    /**
     * Returns a ResponseActionWaiter for the list of RemoteAgentProxy's of all agents
     * of the given type on the given host.
     *
     * @return The list of RemoteAgentProxy objects.
     */
    public abstract ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOfTypeOnHost(
        RemoteHostInfo host, String agentType);
    
    /**
     * Returns a ResponseActionWaiter for the single RemoteAgentProxy matching the given
     * host, type and instance name. An error is set unless exactly one agent matches.
     *
     * @return The RemoteAgentProxy object.
     */
    public abstract ResponseActionWaiter<RemoteAgentProxy> getAgentByName(
        RemoteHostInfo host, String agentType, String instanceName);
    
    /**
     * Returns a ResponseActionWaiter for the single RemoteAgentProxy matching the given
     * host, type, instance name and internal name. An error is set unless exactly one
     * agent matches.
     *
     * @return The RemoteAgentProxy object.
     */
    public abstract ResponseActionWaiter<RemoteAgentProxy> getAgentByName(
        RemoteHostInfo host, String agentType, String instanceName, 
        String internalName);

    /**
     * Requests creation of an agent on the given host.
     * 
     * @param host
     * @param agentType
     * @param instanceName
     * @return The RemoteAgentProxy object.
     */
    public abstract ResponseActionWaiter<RemoteAgentProxy> createAgent(RemoteHostInfo host, 
        String agentType, String instanceName);
    
    /**
     * Requests creation of an agent with the given internal name on the given host.
     * 
     * @param host
     * @param agentType
     * @param instanceName
     * @param internalName
     * @return The RemoteAgentProxy object.
     */
    public abstract ResponseActionWaiter<RemoteAgentProxy> createAgent(RemoteHostInfo host, 
        String agentType, String instanceName, String internalName);
    
    /**
     * Requests that the provided agent be stopped.
     * 
     * @param agentProxy
     * @return true once the request has completed.
     */
    public abstract ResponseActionWaiter<Boolean> destroyAgent(RemoteAgentProxy agentProxy);

}
