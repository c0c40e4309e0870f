package com.raldaro.glue.api.services;

/**
 * Adds the agent's current and pending lifecycle states and listeners told of pending changes.
 */
public interface AgentStatusService3 extends AgentStatusService2 {

    /**
     * Registers a listener told before each state change.
     *
     * @param listener listener to notify
     * @throws UnsupportedOperationException if the agent does not run in asynchronous mode
     */
    void registerAgentStateChangeListener(AgentLifecycleStateChangeListener listener)
            throws UnsupportedOperationException;

    /**
     * Removes a listener registered earlier.
     *
     * @param listener listener to remove
     */
    void removeAgentStateChangeListener(AgentLifecycleStateChangeListener listener);

    /**
     * @return the state the agent is in
     */
    AgentLifecycleState getCurrentAgentState();

    /**
     * @return the state the agent was last told it would enter; the current state if no change
     *         has been announced
     */
    AgentLifecycleState getPendingAgentState();

    /**
     * @return whether a state change has been announced and has not yet completed
     */
    boolean isAgentStateChangePending();
}
