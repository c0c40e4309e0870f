package com.raldaro.glue.core.agent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.JCollectorAgent;
import com.raldaro.glue.core.jcollector.JCollectorAgentImpl;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

/**
 * A JCollector agent type: every instance runs the package's collection script through
 * {@link JCollectorAgentImpl}.
 */
public class JCollectorAgentType extends AgentType
{
    public JCollectorAgentType(AgentPackage agentPackage, JCollectorAgent agent)
    {
        super(agentPackage, agent.getName());
    }

    @Override
    public Agent constructAgent(ServiceFactoryImpl serviceFactory)
        throws ServiceFactory.ServiceNotAvailableException
    {
        // No package class loader is involved: the agent class belongs to the core.
        return new JCollectorAgentImpl(serviceFactory);
    }

    @Override
    protected String getAgentClassName()
    {
        return JCollectorAgentImpl.class.getCanonicalName();
    }

    @Override
    protected Class<JCollectorAgentImpl> getAgentClass()
    {
        // Every JCollector type reports this same class, so all of them share the same callback
        // and collector interfaces.
        return JCollectorAgentImpl.class;
    }
}
