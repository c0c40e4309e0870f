package com.raldaro.glue.tools.compiler.topology.submitter;

import com.raldaro.glue.tools.compiler.JavaSrcGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;

/**
 * Generates the java source for the topology submission
 * classes of each agent, given a topology
 * and agent definition file, along with the
 * simulator configuration.
 */
public class TopologySubmitter extends JavaSrcGenerator
{
	public void generateOutput( String outputDir ) throws Exception
	{	
		// One simulator configuration is shared by all agents and is written only once, after
		// every agent has been processed.
		GenerateSimulatorConfig simulatorConfig = new GenerateSimulatorConfig( getAgentDefinitionWrapper().getAgentDefinition(), mTopology );
		
		for ( Agent agent : mAgents )
		{
			String packageName = agent.getPackage();

			// Generate the classes
			TopologySampleGenerator submitter = new TopologySampleGenerator( packageName, mTopology, simulatorConfig );
			submitter.visit( agent );
			// Each agent's classes are written to outputDir/java-gen before the next agent is
			// visited.
			submitter.generateOutput( outputDir );
		}
		
		simulatorConfig.generateOutput( outputDir );
	}	
}
