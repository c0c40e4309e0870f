/*
 * Supplies fallback settings for any Unix or Linux system without a matching distro: /etc/init.d
 * with a /bin/sh interpreter line, the detected LSB header, and S99 start and K01 stop links under
 * /etc/rcN.d.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.glue.core.config.steps.UnixDistro;

public class UnknownDistro extends UnixDistro {

    public UnknownDistro() {
        super("/etc/init.d", "#!/bin/sh", LSBPreamble.getLSBPreamble());
        // Unlike the generic Linux distro, this adds no extra comment line to the header, but it
        // still sets the generic flag.
        setIsGeneric(true);
    }

    @Override
    public String toString() {
        return "Unknown Unix/Linux";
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
