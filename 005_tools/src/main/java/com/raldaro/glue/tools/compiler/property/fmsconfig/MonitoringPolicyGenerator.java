/*
 * Generates monitoring-policy.xml for a compiled agent definition, in the given directory,
 * creating that directory if needed. visit records the definition's simulator agent configs before
 * the inherited visit runs. generateOutput then turns each simulator config into an extra Agent
 * and writes every agent through MonitoringPolicyWriter. visit must therefore run before
 * generateOutput, or no simulator agents are included.
 */
package com.raldaro.glue.tools.compiler.property.fmsconfig;

import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.tools.compiler.AgentConfigGenerator;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.SimulatorAgentConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class MonitoringPolicyGenerator extends AgentConfigGenerator {

  /**
   * Starts as an empty immutable list, so generateOutput adds nothing when visit has not supplied
   * simulator configs.
   */
  private List<SimulatorAgentConfig> mSimAgents = Collections.emptyList();

  public void generateOutput( final String dir ) throws Exception {
    File output = new File( dir );
    if ( !output.exists() ) {
      CommonFileUtil.mkdirsWithWarning(output);
    }

    // This is the inherited set itself rather than a copy, so the converted simulator agents stay
    // in mAgents after this call.
    Set<Agent> agents =  mAgents;

    for ( SimulatorAgentConfig sims : mSimAgents ) {
      // Each simulator config becomes a plain Agent that carries only its name and properties.
      Agent agent = new Agent();
      agent.setName( sims.getName() );
      agent.setProperties( sims.getProperties() );
      agents.add(agent);
    }

    AgentDefinitionWrapper wrapper = getAgentDefinitionWrapper();
    // The namespace is resolved from the definition's name together with its optional declared
    // config namespace, and is used as the adapter value in each primary model.
    final String configNamespace = AgentPackage.resolveConfigNamespace( wrapper.getAgentDefinition().getName(), wrapper.getAgentDefinition().getConfigNamespace() );
    MonitoringPolicyWriter writer = new MonitoringPolicyWriter( agents, wrapper.getAgentDefinition().getName(), configNamespace);
    writer.write( output );
  }

  @Override
  public void visit(final AgentDefinitionWrapper wrapper) {
    mSimAgents = wrapper.getAgentDefinition().getSimulatorAgent();
    super.visit(wrapper);
  }

}
