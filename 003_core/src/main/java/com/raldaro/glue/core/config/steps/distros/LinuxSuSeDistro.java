/*
 * Supplies the SuSE settings for installing an init script into /etc/init.d. The constructor
 * chooses once which base directory holds the rcN.d link folders. Stop links are always K01, but
 * each start link takes the lowest S number, counting up from 10, that no entry in that level's
 * folder already uses.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;

import java.io.File;
import java.io.FileFilter;

@FindbugsSuppressWarnings(value = "DMI", justification = "Need absolute hardcoded paths for the init.d script installer")
public class LinuxSuSeDistro extends LinuxGenericDistro {
    private static final File MAIN_LOCATION = new File("/etc/rc.d/rc3.d");
    private static final File ALT_LOCATION = new File("/etc/init.d/rc3.d");
    /**
     * This base directory holds the rcN.d folders. It is fixed at construction and is either
     * /etc/init.d or /etc/rc.d.
     */
    private final File LOCATION;

    public LinuxSuSeDistro() {
        super("/etc/init.d", "#!/bin/sh", LSBPreamble.getLSBPreamble());

        // The check uses rc3.d only as a probe: if /etc/init.d/rc3.d is a directory, /etc/init.d
        // becomes the base for every level; otherwise /etc/rc.d is used, even if it does not
        // exist.
        if (ALT_LOCATION.isDirectory())
            LOCATION = ALT_LOCATION.getParentFile();
        else
            LOCATION = MAIN_LOCATION.getParentFile();
    }

    @Override
    public String toString() {
        return "Linux (SuSE)";
    }

    @Override
    public String getRunLevelStartSymlink(final int level, final String scriptName) {
        // The folder is scanned each time this is called, so the number depends on the links
        // present at that moment.
        int linkNumber = getFirstUnusedLinkNumber(level, LOCATION);

        return LOCATION.getAbsolutePath() + "/rc" + level + ".d" + "/S" + linkNumber + scriptName;
    }

    @Override
    public String getRunLevelStopSymlink(final int level, final String scriptName) {
        return LOCATION.getAbsolutePath() + "/rc" + level + ".d" + "/K01" + scriptName;
    }

    /**
     * The count starts at 10 and goes up by one while any entry in the folder begins with S
     * followed by the count. For example, S10a and S11b give 12, so the link becomes
     * /etc/init.d/rc3.d/S12x. The match is a plain prefix, so an entry named S100y also takes the
     * number 10.
     */
    private int getFirstUnusedLinkNumber(final int runlevel, final File runlevelDir) {
        int level = 10;
        final File levelDir = new File(runlevelDir, "rc"+runlevel+".d");
        boolean done = false;
        while (!done) {
            final int checkLevel = level;
            File[] files = levelDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(final File pathname) {
                    if (pathname.getName().startsWith("S"+checkLevel))
                        return true;
                    return false;
                }
            });

            // If the folder is missing or unreadable, listFiles returns null and 10 is used.
            if (files == null || files.length == 0)
                done = true;
            else
                level++;
        }

        return level;
    }

}
