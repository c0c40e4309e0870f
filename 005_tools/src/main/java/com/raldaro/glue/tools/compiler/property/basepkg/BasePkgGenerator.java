/*
 * Writes the base-package XML descriptor for the agent definition being compiled. generateOutput
 * picks a minimum host version and gets an output directory from the inherited createSpidDeploy.
 * It then builds an AgentManifest from the definition with ManifestBuilder and passes it to a
 * BasePkgWriter, whose visit call writes and closes the file.
 */
package com.raldaro.glue.tools.compiler.property.basepkg;

import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.tools.compiler.SpiLegacyGenerator;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentDefinition;
import com.raldaro.glue.tools.compiler.manifest.ManifestBuilder;

import java.io.File;

public class BasePkgGenerator extends SpiLegacyGenerator {

  public BasePkgGenerator() {
  }

  public void generateOutput(String dir) throws Exception {
    AgentDefinition definition = getAgentDefinitionWrapper().getAgentDefinition();
    String minVersion = "5.5.4";
    // The hard-coded minimum is kept only when the definition has no host version element;
    // otherwise that element's min value replaces it.
    if (definition.getHostVersion() != null) {
      minVersion = definition.getHostVersion().getMin();
    }
    final File output = createSpidDeploy(dir, minVersion);

    ManifestBuilder builder = new ManifestBuilder();
    AgentManifest manifest = builder.buildAgentManifest(definition);
    new BasePkgWriter(output, manifest).visit(manifest);
  }
}
