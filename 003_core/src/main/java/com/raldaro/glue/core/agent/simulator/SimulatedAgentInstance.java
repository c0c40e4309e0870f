package com.raldaro.glue.core.agent.simulator;

import com.raldaro.glue.api.services.LogService;
import com.raldaro.glue.api.services.UnitService;
import com.raldaro.glue.core.agent.AgentInstance;

/**
 * A specialized AgentInstance for simulated agents.
 */
public interface SimulatedAgentInstance
{

    /**
     * Get the AgentInstance
     * 
     * @return the Agent Instance
     */
    AgentInstance getAgentInstance();

    /**
     * Shutdown the instance
     */
    void shutdown();

    /**
     * Get the instance id
     * 
     * @return the instance id
     */
    int getInstanceId();

    /**
     * Get the Unit Service.
     * 
     * @return the Unit Service
     */
    UnitService getUnitService();

    /**
     * Get the logger for its associated AgentInstance
     *
     * @return the logger
     */
    LogService.Logger getLogger();
}
