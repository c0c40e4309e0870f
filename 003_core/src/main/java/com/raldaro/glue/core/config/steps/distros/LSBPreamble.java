/*
 * Picks the header block written into an init script by checking at call time which registration
 * tool is installed on the running machine. Every distro constructor calls getLSBPreamble once, so
 * the files present when the distro object is created decide its header. The @runlevel.N@ tokens
 * are returned unreplaced.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;

import java.io.File;

@FindbugsSuppressWarnings(value = "DMI", justification = "Need absolute hardcoded paths for the init.d script installer")
final class LSBPreamble {
    /**
     * Fixed absolute paths that are only tested for existence and never run.
     */
    private static final File UPDATE_RCD = new File("/usr/sbin/update-rc.d");
    private static final File CHKCONFIG = new File("/sbin/chkconfig");

    /**
     * A chkconfig header whose chkconfig line starts the script at priority 99 and stops it at
     * priority 01.
     */
    private static final String CHKCONFIG_PREAMBLE = ""+
        "#\n"+
        "# Make an init script chkconfig(8) compliant. More recent versions of chkconfig will\n"+
        "# use the LSB stanza if it is also available\n"+
        "#\n"+
        "# quest-fglam:       Starts the Agent Manager\n"+
        "#\n"+
        "# chkconfig: @runlevel.2@@runlevel.3@@runlevel.4@@runlevel.5@ 99 01\n"+
        "# description: Starts and stops the Agent Manager at boot time and shutdown.\n"+
        "#\n";

    /**
     * The LSB INIT INFO stanza, which starts the script once the local filesystems and network are
     * up and stops it at levels 0, 1 and 6.
     */
    private static final String UPDATE_RCD_PREAMBLE = ""+
        "#\n"+
        "# Make an init script LSB (Linux Standards Base)-compliant based on the Chapter 20 of the LSB 3.1.\n"+
        "# http://refspecs.freestandards.org/LSB_3.1.0/LSB-Core-generic/LSB-Core-generic/tocsysinit.html\n"+
        "#\n"+
        "### BEGIN INIT INFO\n"+
        "# Provides:           quest-fglam\n"+
        "# Required-Start:     $local_fs $network\n"+
        "# Should-Start:       $syslog\n"+
        "# Required-Stop:      $local_fs $network\n"+
        "# Should-Stop:        $syslog\n"+
        "# Default-Start:      @runlevel.2@ @runlevel.3@ @runlevel.4@ @runlevel.5@\n"+
        "# Default-Stop:       0 1 6\n"+
        "# Short-Description:  Starts and stops the Agent Manager (quest-fglam)\n"+
        "# Description:        Starts and stops the Agent Manager (quest-fglam)\n"+
        "### END INIT INFO\n\n";

    /**
     * update-rc.d is checked first, so when both tools exist only the LSB stanza is returned.
     */
    static String getLSBPreamble() {
        if (UPDATE_RCD.exists()) {
            return UPDATE_RCD_PREAMBLE;
        }
        else if (CHKCONFIG.exists()) {
            // With only chkconfig present, the chkconfig header comes first, then a blank line,
            // then the LSB stanza.
            return CHKCONFIG_PREAMBLE + "\n" + UPDATE_RCD_PREAMBLE;
        }
        else {
            // When neither tool is found, the script gets only this note and no run-level
            // metadata.
            return "\n# (neither chkconfig not update-rc.d have been detected)\n\n";
        }
    }
}
