package com.raldaro.glue.core.agent;

import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.property.PropertiesHandler;
import com.raldaro.glue.core.resources.types.AgentResource;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * Controller that creates, tracks, updates and shuts down agent instances and relays their state
 * and property changes upstream over a MessageCenter.
 */
public interface AgentController extends AgentResource
{
    /**
     * Creates an agent instance based on available agent classes.
     * @param agentName The name to give the instance.
     * @param uuid The uuid to consider claiming for this agent.
     * @param  agentType The type of agent to create.
     * @param handler The properties handler to pass off to the new instance.
     * @param isTransient Do we want this agent to be transient
     * @param state The last reported state of the agent instance
     * @return the newly-created instance
     * @throws IllegalArgumentException If the instance cannot be created
     */
    AgentInstance createInstance(UUID uuid, AgentType agentType, String agentName,
                                 PropertiesHandler handler, boolean isTransient,
                                 AgentState state) throws IllegalArgumentException;

    /**
     * Get the instance for a given Id
     * @param agentId the id in question
     * @return the instance. Returns null if not found
     */
    AgentInstance getInstance(UUID agentId);

    /**
     * Upgrade the AgentTypes of one or more currently-loaded agents
     * to use updated AgentTypes.
     * @param agentTypes the agent types that need to be updated after an upgrade
     * @param agentTypesByAgentId The config file agent types by agent id
     */
    void upgradeAgentTypes(List<AgentType> agentTypes, Map<String, AgentType> agentTypesByAgentId);

    /**
     * Send Agent Updates to the agent instance
     * @param updates the updates to make
     */
    void addAgentUpdate(List<? extends IAgentUpdate> updates);

    /**
     * Get the message that will indicate updates to the agents.
     * @return the update request
     */
    IAgentUpdateRequest getUpdateAgents();

    /**
     * Tell the agent instance to gracefully shutdown
     */
    void shutdown();

    /**
     * Should we be shutting down?
     * @return true if we're supposed to shutdown.
     */
    boolean isShutdownPending();

    /**
     * Get all of the Agent instances for a given agent type
     * @param agentType the agent type
     * @return list of agent instances
     */
    List<AgentInstance> getAgentIdsByType(AgentType agentType);

    /**
     * Tell the AgentController to remove this agent type instance from its list of agents to track
     * @param agentInstance the instance to remove.
     */
    void removeAgentInstance(AgentInstance agentInstance);

    /**
     * Change the agent properties, informing the Agent if necessary
     * @param agentInstance The agent to change properties on
     * @param propertyChange The property change to make
     * @throws IllegalArgumentException if the change cannot be made
     */
    void changeAgentProperties(AgentInstance agentInstance,
                               IAgentPropertyChange propertyChange) throws IllegalArgumentException;

    /**
     * Send the agent state message upstream
     * @param agentInstance The agent whose state we're sending upstream
     * @param agentState the agent state message to send upstream
     * @throws IllegalArgumentException if the state cannot be sent
     */
    void sendAgentStateUpstream(AgentInstance agentInstance, @Nonnull IAgentStatus agentState)
        throws IllegalArgumentException;

    /**
     * Set the given state for the agent
     * @param agentInstance The agent instance for which we're setting the state
     * @param state The state we're setting the agent to
     * @param stateTime The time at which this state was created (in system milliseconds)
     * @param dstEndTime The time (in system milliseconds) when the DST status of this agentState will change.
     * @throws IllegalArgumentException if agentInstance is invalid
     */
    void setAgentState(AgentInstance agentInstance, AgentState state, long stateTime,
                       long dstEndTime)
            throws IllegalArgumentException;

    /**
     * Get a list of agent instances run by this agent controller
     * @return the list of agent instances run by this agent controller
     */
    Collection<AgentInstance> getAgentInstances();

    /**
     * Gets the number of running agents.
     * @return the number of running agents.
     */
    int getNumAgentInstances();

    /**
     * Gets the MessageCenter over which the agents can communicate.
     * @return MessageCenter over which the agents can communicate.
     */
    MessageCenter getMessageCenter();

    /**
     * Can we persistently save agent type config files?
     * @return True if config files can be persisted, false otherwise
     */
    boolean canPersistAgentConfig();

    /**
     * Agent configs have been persisted. If necessary, restart the agent to reflect this change.
     * @param succeeded If persisting the config file succeeded
     */
    void didPersistAgentConfig(boolean succeeded);

    /**
     * Separator used when building agent names from parts.
     */
    String NAME_SEPARATOR = "/";

}
