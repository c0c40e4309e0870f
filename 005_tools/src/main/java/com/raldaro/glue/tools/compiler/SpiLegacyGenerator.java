/*
 * Lays out folders under a spar root inside the caller's output directory: one deploy folder per
 * spid version and one config folder per agent package, version and type. Both public methods
 * first ensure the spar root through the private helper, then build their nested path, create it
 * only if absent, and return it either way. Repeated calls with the same arguments therefore
 * return the same folder without re-creating anything.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;

public abstract class SpiLegacyGenerator extends AgentConfigGenerator {

    private static final LogCategory CAT = LogCategory.getInstance(SpiLegacyGenerator.class);

    private static final String SPI_SPAR_SRC_ROOT = "spar";
    
    private File createSparRoot(String outputDir) {
        File rootOutputDir = new File(outputDir, SPI_SPAR_SRC_ROOT);
        if (!rootOutputDir.exists()) {
            CAT.log("creatingSparRoot", new Object[]{rootOutputDir});
            CommonFileUtil.mkdirsWithWarning(rootOutputDir);
        }
        return rootOutputDir;
    }
    
    public File createSpidDeploy(String outputDir, String spidVersion) {
        File sparRoot = createSparRoot(outputDir);
        // With version 2.1 this resolves to outputDir/spar/spid/2.1/deploy, joined with the
        // platform separator.
        File deployDir = new File(sparRoot, "spid" + File.separator + spidVersion + File.separator + "deploy");
        if (!deployDir.exists()) {
            CommonFileUtil.mkdirsWithWarning(deployDir);
            // Unlike the spar root, this message is logged after the folders are made rather than
            // before.
            CAT.log("creatingSpidDeploy", new Object[]{deployDir});
        }
        return deployDir;
    }
    
    public File createAgentConfigDir(String outputDir, String agentPackage, String version, String agentType) {
        File sparRoot = createSparRoot(outputDir);
        // For package p, version 1.0 and type t the folder is outputDir/spar/p/1.0/config/t.
        File configDir = new File(sparRoot, agentPackage + File.separator + version + File.separator + "config" + File.separator + agentType);
        if (!configDir.exists()) {
            CommonFileUtil.mkdirsWithWarning(configDir);
            CAT.log("creatingConfigDir", new Object[]{configDir});
        }
        return configDir;
    }

}
