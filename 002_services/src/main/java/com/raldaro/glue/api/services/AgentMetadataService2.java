package com.raldaro.glue.api.services;

import java.util.Date;

/**
 * Adds the package build id, data submission statistics and the asynchronous flag.
 */
public interface AgentMetadataService2 extends AgentMetadataService {

    /**
     * @return the build id of the agent package
     */
    String getPackageBuildID();

    /**
     * @return when the agent last submitted a data sample, or null if it never has
     */
    Date getLastSampleSubmissionDate();

    /**
     * @return the number of data samples the agent has submitted
     */
    long getNumDataSamplesSubmitted();

    /**
     * Asynchronous agents are told of pending state changes through
     * {@link AgentStatusService4#registerAgentStateChangeListener(AgentLifecycleStateChangeListener2)}.
     *
     * @return whether the agent runs in asynchronous mode
     */
    boolean isAsynchronous();
}
