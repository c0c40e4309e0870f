package com.raldaro.glue.api.services;

/**
 * Told before the agent's lifecycle state changes, with the current and the pending state.
 * Only asynchronous agents may register one.
 *
 * @see AgentStatusService3#registerAgentStateChangeListener(AgentLifecycleStateChangeListener)
 */
public interface AgentLifecycleStateChangeListener {

    /**
     * Called before a state change takes effect; the change waits until this returns.
     *
     * @param current the state the agent is in
     * @param pending the state the agent is about to enter
     */
    void stateChangePending(AgentLifecycleState current, AgentLifecycleState pending);
}
