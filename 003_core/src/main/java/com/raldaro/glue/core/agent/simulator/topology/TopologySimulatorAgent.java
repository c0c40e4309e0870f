/*
 * Simulator agent whose helper is a TopologySimulatorHelper built for the factory's agent
 * instance. The helper is assigned before processConfig runs, and getHelper then hands that same
 * instance to the base class.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.core.agent.simulator.AbstractSimulatorAgent;
import com.raldaro.glue.core.agent.simulator.SimulatorHelper;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

public class TopologySimulatorAgent extends AbstractSimulatorAgent
{
    private final SimulatorHelper mHelper;
    
    public TopologySimulatorAgent(String agentType, ServiceFactoryImpl impl) throws ServiceFactory.ServiceNotAvailableException
    {
        super(agentType, impl);
        mHelper = new TopologySimulatorHelper(impl.getAgentInstance());
        processConfig();
    }

    @Override
    protected SimulatorHelper getHelper()
    {
        return mHelper;
    }
}
