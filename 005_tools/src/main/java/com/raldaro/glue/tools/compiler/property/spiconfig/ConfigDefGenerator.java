/*
 * For each agent in mAgents, gets a config directory from createAgentConfigDir using the
 * definition's name and version and the agent name. It then runs a new ConfigDefWriter on that
 * agent, which writes ConfigDefs.xml into the directory.
 */
package com.raldaro.glue.tools.compiler.property.spiconfig;

import com.raldaro.glue.tools.compiler.SpiLegacyGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;

import java.io.File;

public class ConfigDefGenerator extends SpiLegacyGenerator {

    public void generateOutput(String outputDir) throws Exception {
        AgentDefinition def = getAgentDefinitionWrapper().getAgentDefinition();
        for (Agent agent : mAgents) {
            File output = createAgentConfigDir(outputDir, def.getName(), def.getVer(), agent.getName());
            new ConfigDefWriter(output).visit(agent);
        }
    }
}
