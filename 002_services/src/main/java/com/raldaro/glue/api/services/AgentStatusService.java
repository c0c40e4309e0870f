package com.raldaro.glue.api.services;

/**
 * Lets an agent report failures, which change its lifecycle state.
 */
public interface AgentStatusService extends Service {

    /**
     * Reports that the agent has failed; the agent is put in the start-failed state.
     */
    void agentFailure();

    /**
     * Reports that data collection has failed; the agent is put in the data-collection-failed
     * state.
     */
    void dataCollectionFailure();
}
