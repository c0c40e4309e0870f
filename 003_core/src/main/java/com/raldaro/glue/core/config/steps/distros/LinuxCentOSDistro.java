/*
 * Supplies the CentOS settings, which use the /etc/init.d directory and /etc/rcN.d links inherited
 * from the generic Linux distro.
 */
package com.raldaro.glue.core.config.steps.distros;

public class LinuxCentOSDistro extends LinuxGenericDistro {

    /**
     * This uses the three-argument constructor, so the script does not get the generic header and
     * is not flagged as generic.
     */
    public LinuxCentOSDistro() {
        super("/etc/init.d", "#!/bin/sh", LSBPreamble.getLSBPreamble());
    }

    @Override
    public String toString() {
        return "Linux (CentOS)";
    }

}
