/*
 * Runs a migration from an old install root into a target root. The constructor validates the
 * source, finds the runtime home with an SPI cache, stops the running process, gathers base
 * packages and prepares the agent exporter. startMigration then deploys packages, exports agents
 * limited to the deployed cartridges, runs cleanup, and finally deletes the exported agents' cache
 * directories. Removing the old install is allowed only when every agent was exported and either
 * the delete property is set or the source and target roots are the same.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.core.migration.Migration;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Migrates the SPARs and agent instances of a SPID installation into FglAM
 */
public class SpidMigration implements Migration {

    private static final LogCategory CAT = LogCategory.getInstance(SpidMigration.class);
    /**
     * Names of system properties; of these two, only the delete one is read in this class.
     */
    public static final String SPID_MIGRATION_PROP = "quest.spid.migration";
    public static final String SPID_DELETE_INSTALL_PROP = "quest.spid.delete.install";
    public static final String SPI_AGENT_MIGRATION_XML = "spid-agent-migration.xml";

    private final File mFglAMRoot, mFglAMState, mSpidRoot, mSpidHome;

    private final ExportAgents mExportAgents;

    private final boolean mIsUpgrade;

    /**
     * Throws before any migration work if the root is missing, no runtime home is found or the
     * running process cannot be stopped. The process is stopped here during construction, not in
     * startMigration.
     */
    public SpidMigration(File fglamRoot, File fglamState, File spidRoot) throws Exception {
        this.mFglAMRoot = fglamRoot;
        this.mFglAMState = fglamState;
        if (spidRoot == null || !spidRoot.exists())
            throw new IOException("SPID Home directory is invalid");
        mSpidRoot = spidRoot;
        this.mSpidHome = SpidUtils.findSpidHome(mSpidRoot);
        if (!SpidUtils.shutdownSpid(mSpidHome)) {
            throw new IllegalStateException("Failed to shutdown SPID. Migration cannot continue");
        }
        Map<String, File> basePkgs = findBasePkgs();
        this.mExportAgents = new ExportAgents(mSpidHome, basePkgs);
        // File.equals compares abstract path names, so the same directory reached through
        // different paths does not count as an upgrade.
        this.mIsUpgrade = mFglAMRoot.equals(mSpidRoot);
    }

    public SpidMigration(File fglamRoot, File spidRoot) throws Exception {
        // The state directory defaults to state/default under the target root.
        this(fglamRoot, new File(fglamRoot, "state" + File.separator + "default"), spidRoot);
    }

    /**
     * Order matters: cartridges must be deployed before export filters on them, and canDeleteSPID
     * reads allAgentsExported, which only export sets.
     */
    public void startMigration(MigrationProgressListener progress) throws Exception {
        CAT.log("startingMigration", new Object[] { mSpidHome.getPath(), mFglAMRoot.getPath() });
        File spiAgents = new File(mFglAMState, SPI_AGENT_MIGRATION_XML);
        PackageMigration packageMigration = new PackageMigration(mFglAMRoot, mSpidRoot, spiAgents);
        packageMigration.migratePackages(progress);
        mExportAgents.export(spiAgents, packageMigration.getDeployedCartridgeNames(), progress);
        UpgradeCleanup cleanup = new UpgradeCleanup(mFglAMState, mSpidRoot,
                packageMigration.getDeployedCartridgeNames(), canDeleteSPID());
        cleanup.cleanup(progress);
        if (!spiAgents.exists()) {
            //No agents were exported, so there are no agent caches to delete
            CAT.log("abortExport");
            return;
        }
        List<File> cacheDirs = mExportAgents.getAgentCacheDirs();
        progress.addNewTask("Deleting Agent Cache directories from SPID", cacheDirs.size());
        for (int i = 0; i < cacheDirs.size(); i++) {
            File del = cacheDirs.get(i);
            CommonFileUtil.deleteDirectory(del);
            progress.stepComplete(i);
        }
        CAT.log("endingMigration");
    }

    public String getDisplayName() {
        return mExportAgents.getHostDisplayName();
    }

    /**
     * Counts kept cache directories, so the network agent, which is written to the export without
     * a cache directory, is not included.
     */
    public int getExportedAgentCount() {
        return mExportAgents.getAgentCacheDirs().size();
    }

    private boolean canDeleteSPID() {
        return mExportAgents.allAgentsExported() &&
                (System.getProperty(SPID_DELETE_INSTALL_PROP) != null || mIsUpgrade);
    }

    /**
     * Scans spid/<version>/deploy for each accepted version; the first file seen with a given name
     * wins, so a copy in a version earlier in the list hides later ones.
     */
    private Map<String, File> findBasePkgs() {
        Map<String, File> basePkgs = CollectionUtils.newHashMap();
        File spidDir = new File(mSpidRoot, "spid");
        for (String version : SpidUtils.getSpidVersionDirs(mSpidRoot)) {
            File deployDir = new File(spidDir, version + File.separator + "deploy");
            File[] discovered = deployDir.listFiles(new BasePkgFilter());
            if (discovered != null) {
                for (File basePkg : discovered) {
                    String fileName = basePkg.getName();
                    if (!basePkgs.containsKey(fileName)) {
                        CAT.log("discoveredBasekg", basePkg.getPath());
                        basePkgs.put(fileName, basePkg);
                    }
                }
            }
        }
        CAT.log("totalBasePkg", new Object[] { basePkgs.size() });
        return basePkgs;
    }
}
