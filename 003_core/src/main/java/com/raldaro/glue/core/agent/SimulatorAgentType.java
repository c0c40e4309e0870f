/*
 * Adapts a simulator entry from an agent package manifest into an agent type, choosing between two
 * simulator agent classes by the entry's data submitter. The value "Topology" selects the topology
 * simulator, and any other value selects the SpidRow simulator. The constructor, class-name and
 * class lookups each repeat that same test, so they must be kept in step when a new submitter is
 * added.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.glue.api.agent.Agent;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.SimulatorAgent;
import com.raldaro.glue.core.agent.simulator.AbstractSimulatorAgent;
import com.raldaro.glue.core.agent.simulator.spidrow.SpidRowSimulatorAgent;
import com.raldaro.glue.core.agent.simulator.topology.TopologySimulatorAgent;
import com.raldaro.glue.core.services.ServiceFactoryImpl;

/**
 * Represents a type of agent runnable from a deployed agent package.
 */
public class SimulatorAgentType extends AgentType
{
	/**
	 * Manifest entry; its name is handed to the base type, and its type string is passed to each
	 * constructed agent.
	 */
	private final SimulatorAgent			mSimAgent;

	public SimulatorAgentType(AgentPackage agentPackage, SimulatorAgent agent)
	{
		super(agentPackage, agent.getName());
		mSimAgent = agent;
	}

	@Override
	public Agent constructAgent(ServiceFactoryImpl agentServices)
		throws ServiceFactory.ServiceNotAvailableException
	{
		if (mSimAgent.getDataSubmitter().equals("Topology")){
			return new TopologySimulatorAgent(mSimAgent.getType(), agentServices);
		}else{
			return new SpidRowSimulatorAgent(mSimAgent.getType(), agentServices);
		}
	}

	@Override
	protected String getAgentClassName()
	{
		if (mSimAgent.getDataSubmitter().equals("Topology")){
			return TopologySimulatorAgent.class.getCanonicalName();
		}else{
			return SpidRowSimulatorAgent.class.getCanonicalName();
		}	
	}

	@Override
	protected Class<? extends AbstractSimulatorAgent> getAgentClass()
	{
		if (mSimAgent.getDataSubmitter().equals("Topology")){
			return TopologySimulatorAgent.class;
		}else{
			return SpidRowSimulatorAgent.class;
		}
	}

}
