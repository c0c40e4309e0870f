/*
 * Writes an agent.manifest file for an agent definition in two steps.
 * visit(AgentDefinitionWrapper) only stores the wrapper. generateOutput later builds the manifest
 * through ManifestBuilder and saves it with ManifestLocator into the output directory. visit must
 * run before generateOutput, because the wrapper is read there without a null check.
 */
package com.raldaro.glue.tools.compiler.manifest;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.tools.compiler.AgentDefinitionWrapper;
import com.raldaro.glue.tools.compiler.CodeGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.DefaultVisitor;

import java.io.File;
import java.io.IOException;

/**
 * Generates an agent manifest from the supplied agent definition.
 *
 */
public class ManifestGenerator extends DefaultVisitor implements CodeGenerator  {

    private static final LogCategory CAT = LogCategory.getInstance(ManifestGenerator.class);
    
    /**
     * Stays null until visit is called.
     */
    private AgentDefinitionWrapper mAgentDefinitionWrapper;
    
    public ManifestGenerator() {
    }
    
    public void generateOutput(String outputDir) throws Exception {
        File buildDir = new File(outputDir);
        // The directory is created first so that saving the manifest file into it can succeed.
        CommonFileUtil.mkdirsWithWarning(buildDir);

        File output = new File(buildDir, "agent.manifest");
        try {
            ManifestBuilder builder = new ManifestBuilder();
            AgentManifest manifest = builder.buildAgentManifest(mAgentDefinitionWrapper.getAgentDefinition());
            ManifestLocator.saveManifest(output, manifest);
        } catch (IOException e) {
            CAT.log("failedToMarshal", new Object[] { output.getAbsolutePath() }, e);
            throw e;
        }
    }
        
    public void visit(AgentDefinitionWrapper wrapper)  {
        mAgentDefinitionWrapper = wrapper;
    }
   
}
