/*
 * Supplies the Solaris settings for installing an init script: the /etc/init.d directory, a
 * /sbin/sh interpreter line, the detected LSB header, and S99 start and K01 stop links under
 * /etc/rcN.d.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.glue.core.config.steps.UnixDistro;

public class SolarisDistro extends UnixDistro {

    public SolarisDistro() {
        super("/etc/init.d", "#!/sbin/sh", LSBPreamble.getLSBPreamble());
    }

    @Override
    public String toString() {
        return "Solaris";
    }

    @Override
	public String getRunLevelStartSymlink(final int level, final String scriptName) {
        // For example, level 3 and script x give /etc/rc3.d/S99x.
        return "/etc/rc" + level + ".d" + "/S99" + scriptName;
    }

    @Override
	public String getRunLevelStopSymlink(final int level, final String scriptName) {
        return "/etc/rc" + level + ".d" + "/K01" + scriptName;
    }

}
