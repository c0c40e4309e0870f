/*
 * Collects .spar files from the install directory of each accepted version under root/spid and
 * deploys them, in that order, into the agents directory beneath the target root. Only the first
 * file found with a given name is kept. One agent-type map is shared across deployments, so each
 * deployer sees the types installed by earlier ones. The names of all deployed cartridges are
 * gathered without repeats for the agent export. A package that fails with a DeploymentException
 * is logged and skipped.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.common.util.deployment.DeploymentProgress;
import com.raldaro.glue.core.deployment.SparDeployer;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Discovers the SPARs in the SPID install directories and deploys them into the agents directory
 */
public class PackageMigration {

    private static final LogCategory CAT = LogCategory.getInstance(PackageMigration.class);

    private static final String SPAR_EXTENSION = ".spar";

    private final File mFglAMRoot;
    
    /**
     * Used here only in a log message; the file is written by ExportAgents.
     */
    private final File mSpiAgentsXML;

    /**
     * Fixed at construction, so packages added to the install directories afterwards are not seen.
     */
    private final List<File> mDiscoveredSPARS;
    
    /**
     * Cartridge names in first-seen order without repeats, filled by migratePackages.
     */
    private final List<String> mDeployedCartridges;
    
    PackageMigration(File fglamRoot, 
                      File spidRoot, File spiAgentXML) {
        this.mFglAMRoot = fglamRoot;
        this.mSpiAgentsXML = spiAgentXML;
        this.mDiscoveredSPARS = findSparFiles(spidRoot);
        this.mDeployedCartridges = CollectionUtils.newArrayList();
    }
    
    /**
     * Deploys each package in turn, one progress step each. A DeploymentException is logged and
     * the loop moves on, while any other exception ends the method. Deployment progress is sent to
     * IgnoredProgress and dropped.
     */
    public void migratePackages(MigrationProgressListener progress) throws Exception {
        progress.addNewTask("Migrating discovered SPAR files", mDiscoveredSPARS.size());
        CAT.log("packageMigration",new String[]{mSpiAgentsXML.getAbsolutePath()});
        File agentDir = new File(mFglAMRoot, "agents");
        CommonFileUtil.mkdirsWithWarning(agentDir, 493);
        // Grown with each deployer's types after it succeeds, so later packages are deployed
        // knowing the agent types of earlier ones.
        Map<String,Set<String>> agentTypeCache = CollectionUtils.newHashMap();
        for(int i=0;i<mDiscoveredSPARS.size();i++) {
            File spar = mDiscoveredSPARS.get(i);
            SparDeployer deployer = new SparDeployer(agentDir, agentTypeCache);
            try {
                deployer.deploy(new IgnoredProgress(),spar);
                agentTypeCache.putAll(deployer.getAgentTypes());
                for(String cartName : deployer.getCartridges()) {
                    if(!mDeployedCartridges.contains(cartName)) {
                        CAT.log("foundCart", new String[]{spar.getAbsolutePath(), cartName});
                        mDeployedCartridges.add(cartName);
                    }
                }
            } catch (DeploymentException e) {
                CAT.log("couldNotDeploySpar",new String[]{spar.getAbsolutePath()},e);
            }
            progress.stepComplete(i);
        }
    }
    
    public List<String> getDeployedCartridgeNames() {
        return mDeployedCartridges;
    }
    
    /**
     * Looks in root/spid/<version>/install for each version that getSpidVersionDirs accepts; a
     * missing install directory makes listFiles return null and is skipped. Because versions are
     * visited in list order, a name met again later is dropped. For example, a.spar in both 5.2.0
     * and 5.1.0 keeps the copy from whichever version comes first.
     */
    private List<File> findSparFiles(File root) {
        List<File> spars = new ArrayList<File>();
        Set<String> sparNames = new HashSet<String>();
        File spidDir = new File(root, "spid").getAbsoluteFile();
        for(String version : SpidUtils.getSpidVersionDirs(root)) {
            File installDir = new File(new File(spidDir, version), "install");
            File[] sparFiles = installDir.listFiles(new SparFilter());
            if(sparFiles != null) {
                for(File spar : sparFiles) {
                    //Don't put duplicates in the return list
                    if(sparNames.add(spar.getName())) {
                        spars.add(spar);
                        CAT.log("foundSpar", new String[]{spar.getAbsolutePath()});
                    }
                }
            } 
        }
        return spars;
    }
    
    /**
     * Accepts regular files whose names end in .spar, except names that contain any of the four
     * listed markers anywhere, e.g. x-SPIUpgrade-1.spar is rejected. The suffix check is
     * case-sensitive, so a name ending in .SPAR is left out.
     */
    private static final class SparFilter implements FileFilter {
        public boolean accept(File pathname) {
            if(!pathname.isFile()) {
                return false;
            }
            
            //Exclude upgrade, SPID and FTR agent spars
            if(pathname.getName().indexOf("SPIDtoFglAMUpgrade") != -1) {
                return false;
            }
            
            if(pathname.getName().indexOf("SPIUpgrade") != -1) {
                return false;
            }
            
            if(pathname.getName().indexOf("Foglight SPID") != -1) {
                return false;
            }
            
            if(pathname.getName().indexOf("FTRAgent") != -1) {
                return false;
            }
            
            return pathname.getName().endsWith(SPAR_EXTENSION);
        }
        
    }
    /**
     * Progress sink given to each deployer: it reports never cancelled and never complete and
     * drops every update, so a deployment runs to its end without feedback.
     */
    private static final class IgnoredProgress implements DeploymentProgress {

        public void cancelDeployment() {}

        public int getProgress() {
            return 0;
        }

        public boolean isCancelled() {
            return false;
        }

        public boolean isComplete() {
            return false;
        }

        public void setComplete() {}

        public void setProgress(int total, int remaining) {}

        public String getStatusMessage() {
            return null;
        }

        public void waitForResult() {}

        public void setStatusMessage(String message) {}
        
    }
}
