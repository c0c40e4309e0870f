/*
 * Supplies the default Linux settings for installing an init script, which lives in /etc/init.d,
 * with S99 start and K01 stop links under /etc/rcN.d. Named distributions extend this class and
 * reuse the link paths.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.glue.core.config.steps.UnixDistro;

public class LinuxGenericDistro extends UnixDistro {

    /**
     * Passes the values straight through and does not set the generic flag.
     */
    public LinuxGenericDistro(final String location, final String launcher, final String comment) {
        super(location, launcher, comment);
    }

    /**
     * Adds a generic-Linux comment line ahead of the LSB header and flags the distro as generic.
     */
    public LinuxGenericDistro() {
        this("/etc/init.d", "#!/bin/sh", "# Generic Linux startup script\n\n"+LSBPreamble.getLSBPreamble());
        setIsGeneric(true);
    }

    @Override
    public String toString() {
        return "Linux (other)";
    }

    @Override
	public String getRunLevelStartSymlink(final int level, final String scriptName) {
        return "/etc/rc" + level + ".d" + "/S99" + scriptName;
    }

    @Override
	public String getRunLevelStopSymlink(final int level, final String scriptName) {
        return "/etc/rc" + level + ".d" + "/K01" + scriptName;
    }

}
