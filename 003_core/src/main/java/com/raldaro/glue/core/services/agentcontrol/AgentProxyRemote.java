/*
 * Stands in for an agent hosted on another host. Each query or state change is built as a
 * SchemaFactory message addressed by agent id and the remote host's id and display name. It is
 * then wrapped in an AbstractResponseActionWaiter that is given the service agent and completes in
 * handleResponse when the reply arrives. Query replies go to the shared
 * AgentControlServiceQueryManager, which turns them into proxies, and the first proxy's reported
 * state is converted and used. getActualState also refreshes the last known state, while
 * isCollectingData does not, and local implementation access always fails.
 */
package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.AgentLifecycleState;
import com.raldaro.glue.api.services.NotLocalAgentException;
import com.raldaro.glue.api.services.RemoteAgentProxy;
import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.api.services.ResponseActionWaiter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.AbstractResponseActionWaiter;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQuery;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQueryResult;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentSetState;
import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.InProgressState;
import com.raldaro.glue.messages.SchemaFactory;

import java.util.List;

/**
 * AgentProxyRemote that sends queries/state-change requests to remote FglAM instances and returns the results when
 * they are available.
 *
 */
public class AgentProxyRemote extends AbstractRemoteAgentProxy
{
    /**
     * Shared manager that converts query replies into proxy lists; both query callbacks below
     * depend on it.
     */
    private final com.raldaro.glue.core.services.agentcontrol.AgentControlServiceQueryManager mQueryManager;

    public AgentProxyRemote(AgentControlServiceQueryManager manager, IAgent remoteAgent, RemoteHostInfo hostInfo,
            AgentInstance serviceAgent)
    {
        super(remoteAgent, hostInfo, serviceAgent);
        mQueryManager = manager;
    }

    /**
     * Cannot be answered locally, so the result arrives asynchronously when the remote reply is
     * handled.
     */
    public ResponseActionWaiter<Boolean> isCollectingData()
    {
        IAgentControlServiceRemoteAgentQuery query =
                SchemaFactory.getInstance().createIAgentControlServiceRemoteAgentQuery();
        // The agent id, together with the host id and display name, identifies the target;
        // getActualState builds the identical query.
        query.setRemoteAgentId(getAgentId());
        query.setRemoteHostId(getRemoteAgentManagerInfo().getId());
        query.setRemoteHostDisplayName(getRemoteAgentManagerInfo().getDisplayName());
        // The waiter is built with the service agent and the query message; its result stays unset
        // until handleResponse calls setResult or setError.
        return new AbstractResponseActionWaiter<Boolean, IAgentControlServiceRemoteAgentQueryResult>(getServiceAgent(),
                query)
        {

            @Override
            protected void handleResponse(IAgentControlServiceRemoteAgentQueryResult response)
            {
                List<RemoteAgentProxy> results = mQueryManager.handleRemoteAgentQueryResults(response);
                // An empty list means the reply did not contain this agent; the error text uses
                // this proxy's own name and id, because the reply gave no match to name.
                if (results.isEmpty()) {
                    setError("Agent " + mRemoteAgent.getName() + " [id: " + mRemoteAgent.getId() +
                            "] could not be found.");
                }
                else {
                    // Only the first match is used. The cast reads the reported agent message held
                    // by the returned proxy, so the manager must return AbstractRemoteAgentProxy
                    // subclasses.
                    RemoteAgentProxy result = results.get(0);
                    AgentLifecycleState state =
                            convertAgentState(((AbstractRemoteAgentProxy) result).mRemoteAgent.getState());
                    // Every state other than COLLECTING_DATA, for example NOT_COLLECTING_DATA,
                    // yields false.
                    setResult(state == AgentLifecycleState.COLLECTING_DATA);
                }
            }
        };
    }

    public ResponseActionWaiter<Boolean> startCollectingData()
    {
        return submitStateChangeRequest(AgentState.COLLECTING_DATA);
    }

    public ResponseActionWaiter<Boolean> stopCollectionData()
    {
        return submitStateChangeRequest(AgentState.NOT_COLLECTING_DATA);
    }

    public ResponseActionWaiter<AgentLifecycleState> getActualState()
    {
        IAgentControlServiceRemoteAgentQuery query =
                SchemaFactory.getInstance().createIAgentControlServiceRemoteAgentQuery();
        query.setRemoteAgentId(getAgentId());
        query.setRemoteHostId(getRemoteAgentManagerInfo().getId());
        query.setRemoteHostDisplayName(getRemoteAgentManagerInfo().getDisplayName());
        return new AbstractResponseActionWaiter<AgentLifecycleState, IAgentControlServiceRemoteAgentQueryResult>(
                getServiceAgent(), query)
        {
            @Override
            protected void handleResponse(IAgentControlServiceRemoteAgentQueryResult response)
            {
                List<RemoteAgentProxy> results = mQueryManager.handleRemoteAgentQueryResults(response);
                if (results.isEmpty()) {
                    setError("Agent " + mRemoteAgent.getName() + " [id: " + mRemoteAgent.getId() +
                            "] could not be found.");
                }
                else {
                    RemoteAgentProxy result = results.get(0);
                    AgentLifecycleState state =
                            convertAgentState(((AbstractRemoteAgentProxy) result).mRemoteAgent.getState());
                    // Unlike isCollectingData, this caches the state, so after the reply
                    // getLastKnownState reflects it.
                    setLastKnownState(state);
                    setResult(state);
                }
            }
        };
    }

    public boolean isAgentInstanceLocal()
    {
        return false;
    }

    public <LocalAgent extends Agent> LocalAgent getLocalAgentImpl(final Class<LocalAgent> agentClass)
            throws NotLocalAgentException
    {
        // Always throws, because no implementation object exists in this process; the message adds
        // the remote host name to help locate the agent.
        throw new NotLocalAgentException("Agent " + getInstanceName() + " [id: " + getAgentId() +
                ", host: " + getRemoteAgentManagerInfo().getHostName() +
                " is not locally available on this FglAM instance.");
    }

    /**
     * Unlike the query, the state-change message also carries the agent's type and name besides
     * its id.
     */
    private ResponseActionWaiter<Boolean> submitStateChangeRequest(AgentState state)
    {
        IAgentControlServiceRemoteAgentSetState setState =
                SchemaFactory.getInstance().createIAgentControlServiceRemoteAgentSetState();

        setState.setRemoteAgentId(getAgentId());
        setState.setRemoteAgentType(getAgentType());
        setState.setRemoteAgentName(getInstanceName());
        setState.setRemoteHostId(getRemoteAgentManagerInfo().getId());
        setState.setRemoteHostDisplayName(getRemoteAgentManagerInfo().getDisplayName());
        setState.setRemoteState(state);

        // The reply type is IDownstreamInProgress rather than a query result.
        return new AbstractResponseActionWaiter<Boolean, IDownstreamInProgress>(getServiceAgent(), setState)
        {

            @Override
            protected void handleResponse(IDownstreamInProgress response)
            {
                // Only COMPLETE counts as success, and any other progress state becomes an error
                // with the reply's status message, so this waiter never yields false.
                if (response.getState() == InProgressState.COMPLETE) {
                    setResult(true);
                }
                else {
                    setError(response.getStatusMsg());
                }
            }
        };
    }
}
