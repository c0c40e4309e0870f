/*
 * Moves the logs of an old SPID installation into the new state directory's logs/SPID tree, then
 * removes the upgrade agents, the Windows service and, if allowed, the installation itself. The
 * constructor takes a snapshot of which version directories and cartridge instance directories
 * hold a non-empty logs folder, so cleanup copies only what existed at construction time. cleanup
 * does every copy before any delete and reports each phase as a task on the progress listener. The
 * install artifacts are deleted only when removeSPID was true and SpidUtils reports a successful
 * shutdown.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class will clean up after an upgrade.
 * 
 * <p/>All destructive apis are called at the end of the lifecycle.
 * 
 */
public class UpgradeCleanup {

    private static final LogCategory CAT = LogCategory.getInstance(UpgradeCleanup.class);

    private final File mFglAMState;
    private final File mSpidRoot;
    /**
     * Holds the fixed list of names plus one root directory per deployed cartridge. It is never
     * appended to when no cartridges were given, so the fixed-size list can be kept as is.
     */
    private final List<File> mSpidInstallArtifacts;
    private final boolean mCanDeleteSpid;
    /**
     * Is null when the spid directory is missing or cannot be listed, because File.listFiles
     * returns null in both cases.
     */
    private final File[] mSpidLogDirs;
    /**
     * Maps each cartridge name to its instance directories that have a non-empty logs folder.
     */
    private final Map<String, List<File>> mAgentLogs;
    private final File mSpidLogDestination;

    public UpgradeCleanup(File fglamState, File spidRoot, List<String> cartridgesDeployed, boolean removeSPID) {
        mFglAMState = fglamState;
        mSpidRoot = spidRoot;

        // Resolves to <state>/logs/SPID and is built by string concatenation on the File's path.
        mSpidLogDestination = new File(mFglAMState + File.separator + "logs" + File.separator + "SPID");

        mCanDeleteSpid = removeSPID;

        List<File> artifacts = Arrays.asList(new File(mSpidRoot, "spid"), new File(mSpidRoot, "spid.config"), new File(mSpidRoot,
                "spid.bin"), new File(mSpidRoot, "spid.exe"), new File(mSpidRoot, "startup"), new File(mSpidRoot, "startup.sh"),
                new File(mSpidRoot, "startup.exe"), new File(mSpidRoot, "startup.lnk"), new File(mSpidRoot, "shutdown"), new File(
                        mSpidRoot, "shutdown.sh"), new File(mSpidRoot, "shutdown.exe"), new File(mSpidRoot, "shutdown.lnk"),
                new File(mSpidRoot, "SPIUpgrade"), new File(mSpidRoot, "SPIDtoFglAMUpgrade"));

        File spiddir = new File(mSpidRoot, "spid");
        // Keeps only entries that have a non-empty logs subdirectory, such as version directories.
        mSpidLogDirs = spiddir.listFiles(new SpidLogFinderFilter());

        mAgentLogs = CollectionUtils.newHashMap();

        // The fixed-size Arrays.asList list is used directly only when nothing will be added.
        // Otherwise it is copied into a growable list so cartridge roots can be appended.
        if (cartridgesDeployed.isEmpty()) {
            mSpidInstallArtifacts = artifacts;
        } else {
            mSpidInstallArtifacts = CollectionUtils.newArrayList(artifacts);
            for (String cart : cartridgesDeployed) {
                File cartRoot = new File(mSpidRoot, cart);
                mSpidInstallArtifacts.add(cartRoot);
                List<File> agentLogs = getAgentLogs(cartRoot);
                // A repeated cartridge name merges into the existing entry instead of replacing
                // it. For example, ["a", "a"] adds the root twice and lists its logs twice.
                List<File> cartLogs = mAgentLogs.get(cart);
                if (cartLogs == null) {
                    cartLogs = CollectionUtils.newArrayList();
                    mAgentLogs.put(cart, cartLogs);
                }
                cartLogs.addAll(agentLogs);
            }
        }
    }

    /**
     * Returns an empty list, not null, when cartRoot is missing or unreadable, so the caller can
     * always call addAll.
     */
    private List<File> getAgentLogs(File cartRoot) {
        File[] cartLogs = cartRoot.listFiles(new SpidLogFinderFilter());
        if (cartLogs != null) {
            return Arrays.asList(cartLogs);
        }
        return Collections.emptyList();
    }

    public void cleanup(MigrationProgressListener progress) {
        CAT.log("startCleanup");

        // Gather logs before we lose them, but leave the actual install in place for now
        int copyLogsStep = 0;
        // Checks for null because the version directories could not be listed at construction
        // time.
        if (mSpidLogDirs != null) {
            progress.addNewTask("Moving SPID Logs", mSpidLogDirs.length);
            for (int i = 0; i < mSpidLogDirs.length; i++) {
                // Copies each version directory's logs folder to the destination under that
                // directory's name. For example, spid/5.2/logs goes to <state>/logs/SPID/5.2.
                copyDirectory(new File(mSpidLogDirs[i], "logs"), mSpidLogDestination, mSpidLogDirs[i].getName());
                copyLogsStep = i;
                progress.stepComplete(copyLogsStep);
            }
        }
        // The install log is deleted only after its copy succeeds. If the copy fails, the
        // IOException skips the remove and the original stays in place.
        File spidInstallLog = getSpidInstallLog(mSpidRoot);
        if (spidInstallLog != null) {
            File destFile = new File(mSpidLogDestination, spidInstallLog.getName());
            try {
                CommonFileUtil.copyFile(spidInstallLog, destFile);
                remove(spidInstallLog);
            } catch (IOException e) {
                CAT.log("couldNotSaveLogs", new String[] { spidInstallLog.getAbsolutePath(), destFile.getAbsolutePath() }, e);
            }
            // Reports the step after the last log-directory step. With three log directories the
            // steps are 0, 1 and 2, then this one is 3.
            progress.stepComplete(copyLogsStep + 1);
        }

        if (!mAgentLogs.isEmpty()) {
            for (Map.Entry<String, List<File>> entry : mAgentLogs.entrySet()) {
                progress.addNewTask("Moving " + entry.getKey() + " Agent Logs", entry.getValue().size());
                for (int i = 0; i < entry.getValue().size(); i++) {
                    File logFile = entry.getValue().get(i);
                    // With cartridge X and instance directory inst1, this copies inst1/logs to
                    // <state>/logs/SPID/agents/X/inst1/logs.
                    copyDirectory(new File(logFile, "logs"), new File(mFglAMState, "logs" + File.separator + "SPID" + File.separator
                            + "agents" + File.separator + entry.getKey()), logFile.getName() + File.separator + "logs");
                    progress.stepComplete(i);
                }
            }
        }

        // The upgrade agents are removed even when mCanDeleteSpid is false.
        List<File> upgradeAgents = Arrays.asList(new File(mSpidRoot, "SPIUpgrade"), new File(mSpidRoot, "SPIDtoFglAMUpgrade"));

        for (File ua : upgradeAgents) {
            remove(ua);
        }

        // The service is unregistered before the installation files that hold spid.exe are
        // deleted.
        removeWindowsService();

        // Now remove the SPID installation
        removeSpidInstallation(progress);

        CAT.log("endCleanup");
    }

    /**
     * Returns the first match in listFiles order, which has no defined order. It returns null when
     * there is no match or the root cannot be listed.
     */
    private File getSpidInstallLog(File spidRoot) {
        File[] logs = spidRoot.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.startsWith("Foglight_SPID") && name.endsWith(".log")) {
                    return true;
                }
                return false;
            }
        });
        if (logs != null && logs.length >= 1) {
            return logs[0];
        }
        return null;
    }

    /**
     * Does nothing unless removal was allowed. An IOException from finding or shutting down SPID
     * cancels the whole removal and is only logged.
     */
    public void removeSpidInstallation(MigrationProgressListener progress) {
        if (mCanDeleteSpid) {
            try {
                File spidHome = SpidUtils.findSpidHome(mSpidRoot);

                // Files are deleted only when shutdown reports true. Otherwise the process is
                // assumed to still be running and everything is left in place.
                if (SpidUtils.shutdownSpid(spidHome)) {

                    CAT.log("removeSPIDInstall", mSpidRoot.getPath());

                    progress.addNewTask("Deleting SPID Artifacts", mSpidInstallArtifacts.size());
                    // remove skips paths that do not exist, so every platform variant can be
                    // listed here without harm.
                    for (int i = 0; i < mSpidInstallArtifacts.size(); i++) {
                        remove(mSpidInstallArtifacts.get(i));
                        progress.stepComplete(i);
                    }

                    // the installation log filename varies depending on version.
                    // Whatever its name is, get rid of it.

                    // remove the root only if there are no other files there, so that
                    // user data is not deleted
                    File[] logs = mSpidRoot.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            // This matches the name fragment anywhere in the file name, which is
                            // broader than the startsWith test in getSpidInstallLog.
                            return name.endsWith(".log") && name.indexOf("Foglight_SPID") != -1;
                        }

                    });

                    for (int k = 0; k < logs.length; k++) {
                        remove(logs[k]);
                    }
                    // The root is deleted only if it is empty after the artifacts and logs are
                    // removed, so any other file keeps it.
                    if (mSpidRoot.listFiles().length == 0) { // possible race condition here
                        remove(mSpidRoot);
                    }
                } else {
                    CAT.log("spidRunning", mSpidRoot.getPath());
                }
            } catch (IOException e) {
                CAT.ignoreException("Failed to validate SPID installation", e);
                CAT.log("cancelSpidRemove", mSpidRoot.getPath());
            }
        }
    }

    private void removeWindowsService() {
        if (SysInfo.isWindows()) {
            CAT.log("removeService");

            File spidExe = new File(mSpidRoot, "spid.exe");

            ProcessExec remove = new ProcessExec("Remove-SPID-Service", new String[] { spidExe.getAbsolutePath(), "--remove-service" },
                    true);

            remove.run();
            // An interrupt is logged and swallowed, and waitFor is called again until the process
            // finishes.
            while (!remove.isFinished()) {
                try {
                    remove.waitFor();
                } catch (InterruptedException ie) {
                    CAT.ignoreException("Interrupted while waiting for SPID Service to be removed", ie);
                }
            }

            // Stdout and stderr are logged only after the process has finished, so the output is
            // complete.
            CAT.log("removeSpidServiceStdout", new String[] { remove.getStdoutText() });
            CAT.log("removeSpidServiceStderr", new String[] { remove.getStderrText() });
        }
    }

    /**
     * Copies spiddir to gluedir/destname. A failure is logged and not thrown, so one failed copy
     * does not stop the remaining ones.
     */
    private void copyDirectory(File spiddir, File gluedir, String destname) {
        File dest = new File(gluedir, destname);

        try {
            CAT.log("savingLogs", new String[] { spiddir.getAbsolutePath(), dest.getAbsolutePath() });
            CommonFileUtil.copyDirectory(spiddir, dest);
        } catch (IOException e) {
            CAT.log("couldNotSaveLogs", new String[] { spiddir.getAbsolutePath(), dest.getAbsolutePath() }, e);
        }
    }

    /**
     * Ignores missing targets and never throws for I/O failures. Directories are deleted
     * recursively, and files use File.delete, whose false result is logged.
     */
    private void remove(File target) {

        if (!target.exists()) {
            return;
        }

        if (target.isDirectory()) {
            CAT.log("spidCleanup", new String[] { target.getAbsolutePath() });
            try {
                CommonFileUtil.deleteDirectory(target);
            } catch (IOException ioe) {
                CAT.log("cleanupFailed", new String[] { target.getAbsolutePath() }, ioe);
            }
        } else {
            CAT.log("spidCleanup", new String[] { target.getAbsolutePath() });
            if (!target.delete()) {
                CAT.log("cleanupFailed", new String[] { target.getAbsolutePath() });
            }

        }
    }

    /**
     * Accepts an entry only if it has a logs subdirectory with at least one entry. Plain files are
     * rejected because their logs path is never a directory.
     */
    private final static class SpidLogFinderFilter implements FilenameFilter {

        public boolean accept(File dir, String name) {
            File versiondir = new File(dir, name);
            File logdir = new File(versiondir, "logs");
            if (logdir.isDirectory()) {
                // Checks for null because listFiles returns null for a directory that cannot be
                // read.
                if (logdir.listFiles() != null && logdir.listFiles().length != 0) {
                    return true;
                }
            }
            return false;
        }

    }

}
