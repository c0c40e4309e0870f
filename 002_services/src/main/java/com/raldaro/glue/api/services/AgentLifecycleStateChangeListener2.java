package com.raldaro.glue.api.services;

/**
 * Told before the agent's lifecycle state changes, without the states; the listener reads them
 * from {@link AgentStatusService4}. Only asynchronous agents may register one.
 */
public interface AgentLifecycleStateChangeListener2 {

    /**
     * Called before a state change takes effect; the change waits until this returns.
     */
    void stateChangePending();
}
