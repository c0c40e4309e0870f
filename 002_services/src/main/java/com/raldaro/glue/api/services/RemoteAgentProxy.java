package com.raldaro.glue.api.services;

import com.raldaro.glue.api.agent.Agent;

import java.util.UUID;

/**
 * Agents may communicate between different hosts, and therefore remote
 * agents are wrapped by proxies.  One host will have the actual agent.
 *
 *
 */
public interface RemoteAgentProxy {
    /**
     * @return unique and constant agent identifier
     */
    public UUID getAgentId();

    /**
     * @return Immutable, unlocalized agent instance. May be null.
     */
    public String getInstanceName();

    /**
     * @return agent type
     */
    public String getAgentType();

    /**
     * Checks if the remote agent is collecting data. Changes to its
     * lifecycle state that result in data being initially collected or
     * not collected are reported by the enclosing lifecycle listener
     * instance.

     * @return whether or not data is being collected
     */
    public ResponseActionWaiter<Boolean> isCollectingData();

    /**
     * @return information about the host of the remote agent manager
     */
    public RemoteHostInfo getRemoteAgentManagerInfo();

    /**
     * This returns a lifecycle state that is a representation of what the agent
     * would look like if an event (or events) that changed it to the state was
     * delivered.
     *
     * @return the states of the agents on the remote host as of the
     * most recently received event.
     */
    public AgentLifecycleState getLastKnownState();

    /**
     * This asks the remote host to get its current state, you should try to
     * use getLastKnownState() when possible.
     *
     * @return the states of the agents on the remote host as of the request.
     */
    public ResponseActionWaiter<AgentLifecycleState> getActualState();

    /**
     * Start collecting data from remote agents.  This allows updates to be
     * received by the UI for tables, charts, etc.
     *
     * @return success of the start action
     */
    public ResponseActionWaiter<Boolean> startCollectingData();

    /**
     * Stop collecting data from remote agents. This, if called, capture
     * should have been started earlier.
     *
     * @see #startCollectingData
     *
     * @return success of the stop action
     */
    public ResponseActionWaiter<Boolean> stopCollectionData();

    /**
     * Returns whether the agents are local.
     */
    public boolean isAgentInstanceLocal();

    /**
     * Returns the interface implementation of the target agent. The
     * agent must be local, otherwise a {@link NotLocalAgentException}
     * will be generated. The interface must be registered with the service
     * factory.
     *
     * @param agentInterface interface
     * @return implementation
     * @throws com.raldaro.glue.api.services.NotLocalAgentException if the target agent is remote
     */
    public <LocalAgent extends Agent> LocalAgent getLocalAgentImpl(Class<LocalAgent> agentInterface) throws NotLocalAgentException;

}
