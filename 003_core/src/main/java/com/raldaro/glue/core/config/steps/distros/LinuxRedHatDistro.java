/*
 * Supplies the RedHat settings, which use the /etc/init.d directory and /etc/rcN.d links inherited
 * from the generic Linux distro.
 */
package com.raldaro.glue.core.config.steps.distros;

public class LinuxRedHatDistro extends LinuxGenericDistro {

    /**
     * This uses the three-argument constructor, so the script gets no generic comment line and no
     * generic flag.
     */
    public LinuxRedHatDistro() {
        super("/etc/init.d", "#!/bin/sh", LSBPreamble.getLSBPreamble());
    }
    @Override
    public String toString() {
        return "Linux (RedHat)";
    }
}
