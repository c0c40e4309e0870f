package com.raldaro.glue.api.services;

/**
 * Same as {@link AgentStatusService3} with the {@link AgentLifecycleStateChangeListener2}
 * listener type.
 */
public interface AgentStatusService4 extends AgentStatusService2 {

    /**
     * Registers a listener told before each state change.
     *
     * @param listener listener to notify
     * @throws UnsupportedOperationException if the agent does not run in asynchronous mode
     */
    void registerAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener)
            throws UnsupportedOperationException;

    /**
     * Removes a listener registered earlier.
     *
     * @param listener listener to remove
     */
    void removeAgentStateChangeListener(AgentLifecycleStateChangeListener2 listener);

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
