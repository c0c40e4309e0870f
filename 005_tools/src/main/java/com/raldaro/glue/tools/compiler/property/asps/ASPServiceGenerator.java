package com.raldaro.glue.tools.compiler.property.asps;

import com.raldaro.glue.tools.compiler.JavaSrcGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Agent;

import java.io.File;

/**
 * Generates a property wrapper for all Agents defined in an agent definition file.
 *
 */
public class ASPServiceGenerator extends JavaSrcGenerator {
    
    @Override
    public void generateOutput(String outputDir) throws Exception {
        // Each agent gets its own wrapper file in its own package directory, so agents sharing a
        // package and name would overwrite one another.
        for (Agent agent : mAgents) {
            String packageName = agent.getPackage();
            File packageDir = createPackageDir(outputDir, packageName);
            // The writer closes its stream at the end of visit(Agent), so a fresh writer is needed
            // for every agent.
            new ASPServiceWriter(agent, packageName, packageDir).visit(agent);
        }
    }
}
