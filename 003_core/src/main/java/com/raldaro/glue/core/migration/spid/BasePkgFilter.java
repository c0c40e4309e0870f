package com.raldaro.glue.core.migration.spid;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the SPI base package definition files of a SPID deploy directory. Such a file is named
 * <i>NAME</i>_BasePkg.xml, as written by the agent compiler's base package generator.
 */
public class BasePkgFilter implements FileFilter {

    /** Name ending of a base package definition file. */
    public static final String BASE_PKG_SUFFIX = "_BasePkg.xml";

    @Override
    public boolean accept(File pathname) {
        // Directories are rejected even when their name matches. The suffix match is
        // case-sensitive.
        return pathname.isFile() && pathname.getName().endsWith(BASE_PKG_SUFFIX);
    }
}
