/*
 * Answers agent-info queries by reading from the agent instance held by the base class each time,
 * so version, instance name and type name always reflect the instance's current package and type.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.AgentInfoService;
import com.raldaro.glue.core.agent.AgentInstance;

/**
 * Basic implementation of the AgentInfo service
 */
public class AgentInfoServiceImpl extends AbstractServiceImpl implements AgentInfoService {

    public AgentInfoServiceImpl(AgentInstance agentInstance) {
        // The base constructor also registers this service as a service listener on the agent
        // instance.
        super(agentInstance);
    }

    /**
     * {@inheritDoc}
     */
    public String getVersion() {
        return getAgentInstance().getAgentPackage().getVersion();
    }

    /**
     * {@inheritDoc}
     */
    public String getInstanceName() {
        return getAgentInstance().getFullName();
    }

    /**
     * {@inheritDoc}
     */
    public String getAgentTypeName() {
        return getAgentInstance().getAgentType().getFullName();
    }
}
