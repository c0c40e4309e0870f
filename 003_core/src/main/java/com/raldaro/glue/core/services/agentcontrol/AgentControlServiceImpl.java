/*
 * Answers host and agent lookups, agent creation and agent stopping by building the matching
 * message from SchemaFactory and returning an AbstractResponseActionWaiter around it, whose
 * handleResponse turns the reply into a result or an error. Host lookups that name the local host
 * skip the message and return an already completed LocalResponseActionWaiter. Agent query and
 * create replies pass through agentProxyFactory, which gives an AgentProxyLocal only for an agent
 * held by this controller with the same package, version and build, and an AgentProxyRemote
 * otherwise. Host info objects are built relative to mThisHost, read once in the constructor.
 */
package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.api.services.RemoteAgentProxy;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.common.util.AgentControlServiceQueryResolver;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.services.AbstractResponseActionWaiter;
import com.raldaro.glue.core.services.AbstractServiceImpl;
import com.raldaro.glue.core.services.LocalResponseActionWaiter;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreate;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreateResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQueryResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentSetState;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentsPerHost;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQueryResult;
import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.InProgressState;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AgentControlServiceImpl extends AbstractServiceImpl implements AgentControlService, AgentControlServiceQueryManager
{
    private static final LogCategory CAT = LogCategory.getInstance(AgentControlServiceImpl.class);
    
    /**
     * Looked up by agent id in agentProxyFactory to decide whether an agent on the local host is
     * running here.
     */
    private final AgentController mController;

    /**
     * Built with the local flag set; it is returned directly for local lookups and compared
     * against names and addresses in the find methods.
     */
    private final RemoteHostInfo mLocalHostInfo;
    
    /**
     * Used as the reference host when building RemoteHostInfoImpl for every host that arrives in a
     * reply.
     */
    private final IHost mThisHost;
    
    public AgentControlServiceImpl(AgentInstance agentInstance, AgentController controller)
    {
        super(agentInstance);
        
        mController = controller;
        // Must be read before the next line, because mLocalHostInfo is built from it.
        mThisHost = controller.getMessageCenter().getThisHost();
        mLocalHostInfo = new RemoteHostInfoImpl(mThisHost, true);
    }

    @Override
    public ResponseActionWaiter<RemoteHostInfo> findRemoteHost(String displayName)
    {
        // Only an exact, case-sensitive match on the local display name short-circuits; any other
        // name, including a differently cased local name, becomes a remote host query.
        if (displayName.equals(mLocalHostInfo.getDisplayName()))
        {
            return new LocalResponseActionWaiter<RemoteHostInfo>(mLocalHostInfo);
        }
        
        IAgentControlServiceRemoteHostQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteHostQuery();
        
        query.setRemoteHostDisplayName(displayName);
        
        return queryRemoteHost(query);
    }

    @Override
    public ResponseActionWaiter<RemoteHostInfo> findRemoteHostByAddress(String address)
    {
        if (HostUtils.isValidIPAddress(address))
        {
            // An IP address is compared against the local IP address, anything else
            // against the local host name.
            if (address.equals(mLocalHostInfo.getIPAddress()))
            {
                return new LocalResponseActionWaiter<RemoteHostInfo>(mLocalHostInfo);
            }
        }
        else
        {
            if (address.equals(mLocalHostInfo.getHostName()))
            {
                return new LocalResponseActionWaiter<RemoteHostInfo>(mLocalHostInfo);
            }
        }
        
        IAgentControlServiceRemoteHostQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteHostQuery();
        
        query.setRemoteHostAddress(address);
        
        return queryRemoteHost(query);
    }

    @Override
    public RemoteHostInfo getLocalHostInfo()
    {
        return mLocalHostInfo;
    }

    @Override
    public ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgents()
    {
        // No filter fields are set here, unlike the variants below, which narrow the query by host
        // id and/or agent type.
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        return queryRemoteAgents(query);
    }
    
    @Override
    public ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOnHost(RemoteHostInfo host)
    {
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        query.setRemoteHostId(host.getId());
        
        return queryRemoteAgents(query);
    }

    @Override
    public ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOfType(String agentType)
    {
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        query.setRemoteAgentType(agentType);
        
        return queryRemoteAgents(query);
    }

    @Override
    public ResponseActionWaiter<List<RemoteAgentProxy>> getAllAgentsOfTypeOnHost(
        RemoteHostInfo host, String agentType)
    {
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        query.setRemoteHostId(host.getId());
        query.setRemoteAgentType(agentType);
        
        return queryRemoteAgents(query);
    }

    @Override
    public ResponseActionWaiter<RemoteAgentProxy> getAgentByName(RemoteHostInfo host, String agentType,
        String instanceName)
    {
        // Same filters as the type-on-host query plus the instance name, but resolved through
        // queryRemoteAgent so the waiter fails unless exactly one agent matches.
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        query.setRemoteHostId(host.getId());
        query.setRemoteAgentType(agentType);
        query.setRemoteAgentInstanceName(instanceName);
        
        return queryRemoteAgent(query);
    }

    @Override
    public ResponseActionWaiter<RemoteAgentProxy> getAgentByName(RemoteHostInfo host, String agentType,
        String instanceName, String internalName)
    {
        IAgentControlServiceRemoteAgentQuery query = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentQuery();
        
        query.setRemoteHostId(host.getId());
        query.setRemoteAgentType(agentType);
        query.setRemoteAgentInstanceName(instanceName);
        // The internal name is the only filter added compared with the three-argument overload.
        query.setRemoteAgentInternalName(internalName);
        
        return queryRemoteAgent(query);
    }

    @Override
    public ResponseActionWaiter<RemoteAgentProxy> createAgent(RemoteHostInfo host, String agentType,
        String instanceName)
    {
        // Delegates with a null internal name, so the create request carries none.
        return createAgent(host, agentType, instanceName, null);
    }

    @Override
    public ResponseActionWaiter<RemoteAgentProxy> createAgent(RemoteHostInfo host, String agentType,
        String instanceName, String internalName)
    {
        IAgentControlServiceRemoteAgentCreate request = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentCreate();
        
        // The request names the target host by both id and display name, and the instance name
        // goes into the remote agent name field.
        request.setRemoteHostId(host.getId());
        request.setRemoteHostDisplayName(host.getDisplayName());
        request.setRemoteAgentType(agentType);
        request.setRemoteAgentName(instanceName);
        request.setRemoteAgentInternalName(internalName);
        
        return createRemoteAgent(request);   
    }

    @Override
    public ResponseActionWaiter<Boolean> destroyAgent(RemoteAgentProxy agentProxy)
    {
        // Stopping is expressed as a set-state request to NOT_RUNNING, addressed by the agent's
        // id, type and name and by its host's id and display name.
        IAgentControlServiceRemoteAgentSetState setState = SchemaFactory.getInstance().
            createIAgentControlServiceRemoteAgentSetState();
        
        setState.setRemoteAgentId(agentProxy.getAgentId());
        setState.setRemoteAgentType(agentProxy.getAgentType());
        setState.setRemoteAgentName(agentProxy.getInstanceName());
        setState.setRemoteHostId(agentProxy.getRemoteAgentManagerInfo().getId());
        setState.setRemoteHostDisplayName(agentProxy.getRemoteAgentManagerInfo().getDisplayName());
        
        setState.setRemoteState(AgentState.NOT_RUNNING);
        
        // Unlike the other waiters in this class, this one is built with the agent returned by
        // ServiceInterfaceProxyHandler.getCurrentAgent rather than getAgentInstance.
        return new AbstractResponseActionWaiter<Boolean, IDownstreamInProgress>(
            ServiceInterfaceProxyHandler.getCurrentAgent(), setState)
        {
            @Override
            protected void handleResponse(IDownstreamInProgress response)
            {
                // Only the COMPLETE in-progress state counts as success; every other state becomes
                // an error carrying the response's status message.
                if (response.getState() == InProgressState.COMPLETE)
                {
                    setResult(true);
                }
                else
                {
                    setError(response.getStatusMsg());
                }
            }};
    }
    
    private AbstractResponseActionWaiter<RemoteAgentProxy, IAgentControlServiceRemoteAgentCreateResult> 
        createRemoteAgent(final IAgentControlServiceRemoteAgentCreate request)
    {
        return new AbstractResponseActionWaiter<RemoteAgentProxy, IAgentControlServiceRemoteAgentCreateResult>(
            getAgentInstance(), request)
        {
            @Override
            protected void handleResponse(IAgentControlServiceRemoteAgentCreateResult response)
            {
                // A successful reply supplies both the host and the agent message, which
                // agentProxyFactory turns into a local or remote proxy; a failed one passes the
                // reply's error message to setError.
                if (response.isSuccess())
                {
                    setResult(agentProxyFactory(response.getAgentControlServiceRemoteHost(), 
                        response.getAgentControlServiceRemoteAgent()));
                }
                else
                {
                    setError(response.getErrorMessage());
                }
            }};
    }

    private AbstractResponseActionWaiter<List<RemoteAgentProxy>, IAgentControlServiceRemoteAgentQueryResult> 
    queryRemoteAgents(final IAgentControlServiceRemoteAgentQuery query)
    {
        // The debug check avoids formatting the query string when debug logging is off.
        if (CAT.isDebugEnabled())
        {
            CAT.debug("Submitting IAgentControlServiceRemoteAgentQuery: " + 
                AgentControlServiceQueryResolver.agentQueryToString(query));
        }
        
        return new AbstractResponseActionWaiter<List<RemoteAgentProxy>, IAgentControlServiceRemoteAgentQueryResult>(
            getAgentInstance(), query)
        {
            @Override
            protected void handleResponse(IAgentControlServiceRemoteAgentQueryResult response)
            {
                // Every reply yields a result here, so an empty list is a success rather than an
                // error.
                setResult(handleRemoteAgentQueryResults(response));
            }};
    }

    private AbstractResponseActionWaiter<RemoteAgentProxy, IAgentControlServiceRemoteAgentQueryResult> 
        queryRemoteAgent(final IAgentControlServiceRemoteAgentQuery query)
    {
        if (CAT.isDebugEnabled())
        {
            CAT.debug("Submitting IAgentControlServiceRemoteAgentQuery: " + 
                AgentControlServiceQueryResolver.agentQueryToString(query));
        }
        
        return new AbstractResponseActionWaiter<RemoteAgentProxy, IAgentControlServiceRemoteAgentQueryResult>(
            getAgentInstance(), query)
        {
            @Override
            protected void handleResponse(IAgentControlServiceRemoteAgentQueryResult response)
            {
                List<RemoteAgentProxy> remoteAgents = handleRemoteAgentQueryResults(response);
                
                // Zero matches and more than one match both end in an error, for example two
                // agents sharing the instance name on that host; the message includes the query
                // parameters.
                if (remoteAgents.size() == 1)
                {
                    setResult(remoteAgents.get(0));
                }
                else
                {
                    setError("Failed to locate RemoteAgentProxy. Query parameters: " +
                        AgentControlServiceQueryResolver.agentQueryToString(query));
                }
            }};
    }

    @Override
    public List<RemoteAgentProxy> handleRemoteAgentQueryResults(IAgentControlServiceRemoteAgentQueryResult response)
    {
        List<RemoteAgentProxy> remoteAgents = new ArrayList<RemoteAgentProxy>();
        
        // Replies hold agent groups per host plus a separate list of host messages, and each group
        // is joined to its host by id.
        for (IAgentControlServiceRemoteAgentsPerHost h : response.getAgentControlServiceRemoteAgentsPerHost())
        {
            IHost host = findHostById(h.getRemoteHostId(), response.getAgentControlServiceRemoteHosts());
            
            // For example, with groups for hosts A and B but only A in the host list, B is logged
            // as unknownHost and the result holds only A's agents.
            if (host == null)
            {
                CAT.log("unknownHost", new Object[]{h.getRemoteHostDisplayName(), h.getRemoteHostId()});
                
                // agents whose host is missing from the results are skipped
                continue;
            }
            
            // One host info per group is shared by the proxies of all agents in that group.
            RemoteHostInfo hostInfo = new RemoteHostInfoImpl(host, mThisHost);
                        
            for (IAgent remoteAgent : h.getAgentControlServiceRemoteAgent())
            {
                remoteAgents.add(agentProxyFactory(hostInfo, remoteAgent));
            }
        }
        
        return remoteAgents;
    }

    private AbstractResponseActionWaiter<RemoteHostInfo, IAgentControlServiceRemoteHostQueryResult>
        queryRemoteHost(final IAgentControlServiceRemoteHostQuery query)
    {
        if (CAT.isDebugEnabled())
        {
            CAT.debug("Submitting IAgentControlServiceRemoteHostQuery: " + 
                AgentControlServiceQueryResolver.hostQueryToString(query));
        }
        
        return new AbstractResponseActionWaiter<RemoteHostInfo, IAgentControlServiceRemoteHostQueryResult>(
            getAgentInstance(), query)
        {
            @Override
            protected void handleResponse(IAgentControlServiceRemoteHostQueryResult response)
            {
                RemoteHostInfo result = handleRemoteHostInfoQueryResults(response);
                
                // Null means the reply held no host, which becomes an error naming the query
                // parameters.
                if (result == null)
                {
                    setError("Requested RemoteHostInfo was not found. Query Parameters: " +
                        AgentControlServiceQueryResolver.hostQueryToString(query));
                }
                else
                {
                    setResult(result);
                }
            }};
    }

    @Override
    public RemoteHostInfo handleRemoteHostInfoQueryResults(IAgentControlServiceRemoteHostQueryResult response)
    {
        List<? extends IHost> result = response.getAgentControlServiceRemoteHost();
        
        // An empty host list yields null, which queryRemoteHost reports as an error.
        if (response.getAgentControlServiceRemoteHost().isEmpty())
        {
            return null;
        }
        // With several hosts only the first is used; the others are dropped after the
        // multipleHostsReturned log entry.
        if (result.size() > 1)
        {
            CAT.log("multipleHostsReturned");
        }
        
        return new RemoteHostInfoImpl(result.get(0), mThisHost);   
    }

    /**
     * Linear scan returning the first host whose id equals hostId, or null when none does, which
     * the caller treats as an unknown host.
     */
    private static IHost findHostById(UUID hostId, List<? extends IHost> messagingHosts)
    {
        for (IHost host : messagingHosts)
        {
            if (host.getId().equals(hostId))
            {
                return host;
            }
        }
        
        return null;
    }
    
    /**
     * Wraps a raw host message in host info relative to mThisHost before choosing the proxy type;
     * create replies come through here.
     */
    private RemoteAgentProxy agentProxyFactory(IHost remoteHost, IAgent remoteAgent)
    {
        return agentProxyFactory(new RemoteHostInfoImpl(remoteHost, mThisHost), remoteAgent);      
    }

    private RemoteAgentProxy agentProxyFactory(RemoteHostInfo remoteHost, IAgent remoteAgent)
    {
        // A host not flagged local always gets a remote proxy, which also receives this service.
        if (!remoteHost.isHostInfoLocal())
        {
            return new AgentProxyRemote(this, remoteAgent, remoteHost, getAgentInstance());
        }
        else
        {
            // to be a local agent, we must be able to match the agent ID on the local agent
            // instance list.
            
            AgentInstance localAgent = mController.getInstance(remoteAgent.getId());
            
            // An agent reported on the local host becomes a local proxy only if this controller
            // holds an instance with its id.
            if (localAgent != null)
            {
                // The package name is compared with the agent's cartridge, and version and build
                // id must match too; if any differs, control falls past this block to the remote
                // proxy without a log entry.
                final AgentPackage thisAgentPackage = getAgentInstance().getAgentPackage();
                
                // we must have a matching package, build, and version to be considered local.
                
                if (thisAgentPackage.getName().equals(remoteAgent.getCartridge()) &&
                    thisAgentPackage.getVersion().equals(remoteAgent.getVersion()) &&
                    thisAgentPackage.getBuildId().equals(remoteAgent.getBuildId()))
                {
                    return new AgentProxyLocal(remoteAgent, remoteHost, localAgent, getAgentInstance());
                }
            }
            else
            {
                // The agent was reported on the local host but the controller has no instance with
                // that id; it is logged and still returned as a remote proxy below.
                CAT.log("agentNoLongerExists", new Object[]{
                    remoteAgent.getCartridge(), 
                    remoteAgent.getType(), 
                    remoteAgent.getName(), 
                    remoteAgent.getId()});
                
            }

            // Fallback for a local host whose agent is missing from the controller or whose
            // package, version or build differs.
            return new AgentProxyRemote(this, remoteAgent, remoteHost, getAgentInstance());
        }
    }
}
