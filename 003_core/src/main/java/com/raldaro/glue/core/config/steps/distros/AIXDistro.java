/*
 * Supplies the AIX settings for installing an init script: the /etc/rc.d/init.d directory, a
 * /bin/sh interpreter line, the detected LSB header, and S99 start and K01 stop links under
 * /etc/rc.d/rcN.d.
 */
package com.raldaro.glue.core.config.steps.distros;

import com.raldaro.glue.core.config.steps.UnixDistro;

public class AIXDistro extends UnixDistro {

	public AIXDistro() {
        super("/etc/rc.d/init.d", "#!/bin/sh", LSBPreamble.getLSBPreamble());
    }

    @Override
    public String toString() {
        return "AIX";
    }

    @Override
	public String getRunLevelStartSymlink(final int level, final String scriptName) {
        // For example, level 2 and script x give /etc/rc.d/rc2.d/S99x.
        return "/etc/rc.d/rc" + level + ".d" + "/S99" + scriptName;
    }

    @Override
	public String getRunLevelStopSymlink(final int level, final String scriptName) {
        return "/etc/rc.d/rc" + level + ".d" + "/K01" + scriptName;
    }

}
