/*
 * Derives a fixed directory layout from the inherited install directory: a root two levels above
 * it, and a state root and a default state directory below that root. The paths are computed once
 * when the class loads, and the getters return them unchanged.
 */
package com.raldaro.glue.common;

import com.raldaro.common.util.QuestHome;

import java.io.File;

public class GlueHome extends QuestHome
{
    private static final File sRootDir;
    private static final File sStateRootDir;
    private static final File sDefaultStateDir;

    static
    {
        // Needs an install directory with at least two ancestors. For example, /x/glue/lib gives
        // the root /x, the state root /x/state and the default state dir /x/state/default.
        sRootDir = getInstallDir().getParentFile().getParentFile();
        sStateRootDir = new File(sRootDir, "state");
        sDefaultStateDir = new File(sStateRootDir, "default");
    }

    public static final File getGlueRoot()
    {
        return sRootDir;
    }

    public static File getGlueHome()
    {
        return getInstallDir();
    }

    public static File getStateRootDir()
    {
        return sStateRootDir;
    }

    public static File getDefaultStateDir()
    {
        return sDefaultStateDir;
    }

    /**
     * Returns the superclass's state directory, not one built from the state root computed above.
     */
    public static File getStateDir()
    {
        return QuestHome.getStateDir();
    }
}
