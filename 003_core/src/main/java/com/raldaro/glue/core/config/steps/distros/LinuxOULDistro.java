/*
 * Supplies the OUL settings, which are identical to the generic Linux distro apart from its name.
 */
package com.raldaro.glue.core.config.steps.distros;

/**
 * With no constructor of its own, this class gets the generic comment line and the generic flag
 * from the no-argument constructor of its parent.
 */
public class LinuxOULDistro extends LinuxGenericDistro {

    @Override
    public String toString() {
        return "Linux (OUL)";
    }

}
