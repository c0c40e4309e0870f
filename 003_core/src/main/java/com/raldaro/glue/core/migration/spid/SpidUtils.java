/*
 * Static helpers for locating parts of the old install under a root and for stopping its running
 * process. Version directories under root/spid are those named by three dot-separated integers,
 * returned in reverse VersionStringComparator order. findSpidHome takes the first of these that
 * exists and holds an SPI cache. findSpiCacheDir resolves that cache at cache/SPI/SPI/0 or at the
 * single entry of cache/SPI/SPI.
 */
package com.raldaro.glue.core.migration.spid;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.util.VersionStringComparator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpidUtils {

    private static final LogCategory CAT = LogCategory.getInstance(SpidUtils.class);

    /**
     * Directories whose cache lookup throws are logged and passed over; if none qualifies, an
     * IOException is thrown.
     */
    public static File findSpidHome(File spidRoot) throws IOException {
        File spidDir = new File(spidRoot, "spid");

        for (String verDir : getSpidVersionDirs(spidRoot)) {
            File current = new File(spidDir, verDir);
            if (current.exists() && current.isDirectory()) {
                try {
                    findSpiCacheDir(current); //Throws if this directory has no SPI cache
                    return current;
                } catch (IOException e) {
                    CAT.ignoreException("Looking for SPI cache directory. Not here", e);
                }
            }
        }

        throw new IOException("Could not locate current SPID runtime directory.");
    }

    public static List<String> getSpidVersionDirs(File spidRoot) {
        List<String> spidVersions = new ArrayList<String>();
        File spidDir = new File(spidRoot, "spid");
        String[] verDirs = spidDir.list();
        if (verDirs != null) {
            //Only accept version directory names of the form 1.2.3
            nextVerDir : for (String verDir : verDirs) {
                String[] version = verDir.split("\\."); //$NON-NLS-1$
                if (version.length == 3) {
                    for (String comp : version) {
                        try {
                            Integer.parseInt(comp);
                        } catch (NumberFormatException nfe) {
                            CAT.ignoreException(
                                    "Component of version directory name is not a number: " + comp, nfe); //$NON-NLS-1$
                            // The labelled continue skips the add for this name as soon as one
                            // part fails to parse.
                            continue nextVerDir;
                        }
                    }
                    spidVersions.add(verDir);
                }
            }

            // Callers take the first match, so this reversed order decides which version wins.
            Collections.sort(spidVersions, Collections.reverseOrder(new VersionStringComparator()));
        }

        return spidVersions;
    }

    /**
     * Prefers cache/SPI/SPI/0. When that is absent, its parent must exist and hold exactly one
     * entry, which is returned whatever its name, e.g. cache/SPI/SPI/3. No entries, or more than
     * one, throws an IOException.
     */
    public static File findSpiCacheDir(File spidHome) throws IOException {
        File cacheSpiDir = new File(spidHome, "cache" + File.separator + "SPI" + File.separator //$NON-NLS-1$ //$NON-NLS-2$
                                              + "SPI" + File.separator + "0"); //$NON-NLS-1$ //$NON-NLS-2$
        if (!cacheSpiDir.exists()) {
            File parent = cacheSpiDir.getParentFile();
            if (!parent.exists()) {
                throw new IOException("Could not locate " + cacheSpiDir.getPath() + " directory.");
            }
            File[] instDirs = parent.listFiles();
            if (instDirs.length != 1) {
                throw new IOException("Multiple SPI cache directory instances discovered in "
                                      + parent.getPath());
            }
            cacheSpiDir = instDirs[0];
        }
        return cacheSpiDir;
    }

    /**
     * Returns true when no launcher is running for this install, or when the stop command exits
     * with 0. The launcher is matched by a state path: the .exe on Windows, and home/state
     * elsewhere. The stop command runs from the root two levels above the home, with --stop
     * --wait.
     */
    public static boolean shutdownSpid(File spidHome) {
        File spidRoot = spidHome.getParentFile().getParentFile();
        File spidExe;
        File spidStateDir;
        if (SysInfo.isWindows()) {
            spidExe = new File(spidRoot, "spid.exe"); //$NON-NLS-1$
            spidStateDir = spidExe;
        } else {
            spidExe = new File(spidRoot, "spid.bin"); //$NON-NLS-1$
            spidStateDir = new File(spidHome, "state"); //$NON-NLS-1$
        }

        CAT.log("checkForSpid", spidStateDir.getPath());
        if (ProcessInfo.isLauncherRunning("Foglight5SPIDAgent", spidStateDir.getAbsolutePath())) { //$NON-NLS-1$
            CAT.log("shutdownSpid");

            ProcessExec shutdown = new ProcessExec("Spid-Shutdown", new String[] {
                    spidExe.getAbsolutePath(), "--stop", "--wait" }, true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            shutdown.run();
            // Interruptions are logged and waiting resumes, so this method returns only after the
            // stop command has finished.
            while (!shutdown.isFinished()) {
                try {
                    shutdown.waitFor();
                } catch (InterruptedException ie) {
                    CAT.ignoreException("Interrupted while waiting for SPID to be shutdown", ie); //$NON-NLS-1$
                }
            }

            CAT.log("shutdownSpidStdout", new String[] { shutdown.getStdoutText() });
            CAT.log("shutdownSpidStderr", new String[] { shutdown.getStderrText() });

            return shutdown.getExitCode() == 0;
        }
        CAT.log("spidNotRunning");

        return true;
    }
}
