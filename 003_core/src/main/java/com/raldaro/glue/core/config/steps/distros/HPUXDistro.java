/*
 * Supplies the HP-UX settings for installing an init script, which lives in /sbin/init.d and runs
 * under /sbin/sh. Its header is the exit-code note below followed by the detected LSB header.
 * Start links use the S991 prefix. Stop links use the K010 prefix and go into the directory one
 * level below the start level.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.glue.core.config.steps.UnixDistro;

public class HPUXDistro extends UnixDistro {

    /**
     * Lists the exit codes an init script may return and how each one is shown in the boot
     * checklist; the constructor puts it ahead of the LSB header.
     */
    private static final String COMMENT =
        "# Allowed exit values:\n" +
        "#       0 = success; causes \"OK\" to show up in checklist.\n" +
        "#       1 = failure; causes \"FAIL\" to show up in checklist.\n" +
        "#       2 = skip; causes \"N/A\" to show up in the checklist.\n" +
        "#           Use this value if execution of this script is overridden\n" +
        "#           by the use of a control variable, or if this script is not\n" +
        "#           appropriate to execute for some other reason.\n" +
        "#       3 = reboot; causes the system to be rebooted after execution.\n" +
        "#       4 = background; causes \"BG\" to show up in the checklist.\n" +
        "#           Use this value if this script starts a process in background mode.\n" +
        "\n\n";

    public HPUXDistro() {
        super("/sbin/init.d", "#!/sbin/sh", COMMENT+LSBPreamble.getLSBPreamble());
    }

    @Override
    public String toString() {
        return "HP-UX";
    }

    @Override
	public String getRunLevelStartSymlink(final int level, final String scriptName) {
        return "/sbin/rc" + level + ".d" + "/S991" + scriptName;
    }

    @Override
	public String getRunLevelStopSymlink(final int level, final String scriptName) {
        // Level 3 gives /sbin/rc2.d/K010x, so the script is stopped when the system drops from
        // level 3 to level 2, while level 1 gives /sbin/rc1.d/K010x.
        if (level > 1)
            return "/sbin/rc" + (level-1) + ".d" + "/K010" + scriptName;
        else // Runlevel 1 and below keep the stop link in their own directory
            return "/sbin/rc" + level + ".d" + "/K010" + scriptName;
    }

}
