package com.raldaro.glue.api.services;

/**
 * Adds the report that data collection works again.
 */
public interface AgentStatusService2 extends AgentStatusService {

    /**
     * Reports that data collection has resumed after a failure; the agent is put back in the
     * collecting-data state.
     */
    void resumeDataCollection();
}
