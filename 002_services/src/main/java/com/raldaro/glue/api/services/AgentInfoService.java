package com.raldaro.glue.api.services;

/**
 * Basic facts about the running agent.
 *
 * @see AgentMetadataService
 */
public interface AgentInfoService extends Service {

    /**
     * @return the version of the agent package
     */
    String getVersion();

    /**
     * @return the full name of the agent instance
     */
    String getInstanceName();

    /**
     * @return the full name of the agent type
     */
    String getAgentTypeName();
}
