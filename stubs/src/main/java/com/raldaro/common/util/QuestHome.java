/*
 * Replaces a class of a library that is not part of this source: where the program is
 * installed and where it keeps its state.
 */
package com.raldaro.common.util;

import java.io.File;

/**
 * The install directory and the state directory of the running program.
 * <p>
 * The install directory is the system property {@value #INSTALL_DIR_PROPERTY}, else the current
 * working directory. The state directory is the system property {@value #STATE_DIR_PROPERTY},
 * else {@code state/default} under the directory two levels above the install directory (the
 * install directory itself if it has fewer parents).
 */
public class QuestHome {

    /** System property naming the install directory. */
    public static final String INSTALL_DIR_PROPERTY = "glue.install.dir";

    /** System property naming the state directory. */
    public static final String STATE_DIR_PROPERTY = "glue.state.dir";

    protected QuestHome() {
    }

    /**
     * @return the install directory, as an absolute path
     */
    public static File getInstallDir() {
        String dir = SystemProperties.get(INSTALL_DIR_PROPERTY);
        if (dir == null || dir.trim().length() == 0) {
            dir = SystemProperties.get("user.dir", ".");
        }
        return new File(dir).getAbsoluteFile();
    }

    /**
     * @param path a path relative to the install directory; an absolute path is taken as it is
     * @return the file
     */
    public static File getInstallFile(String path) {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(getInstallDir(), path);
    }

    /**
     * @return the state directory, as an absolute path
     */
    public static File getStateDir() {
        String dir = SystemProperties.get(STATE_DIR_PROPERTY);
        if (dir != null && dir.trim().length() > 0) {
            return new File(dir).getAbsoluteFile();
        }
        File root = getInstallDir();
        if (root.getParentFile() != null && root.getParentFile().getParentFile() != null) {
            root = root.getParentFile().getParentFile();
        }
        return new File(new File(root, "state"), "default");
    }

    /**
     * @param path a path relative to the state directory; an absolute path is taken as it is
     * @return the file
     */
    public static File getStateFile(String path) {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(getStateDir(), path);
    }
}
