package com.raldaro.glue.api.services;

import java.io.File;

/**
 * A service that provides access to the agent's directories.
 */
public interface DirectoryService extends Service {

    /**
     * Provides the directory the agent package was deployed to. Files in it belong to the
     * package and should only be read.
     *
     * @return the agent home directory
     */
    public File getAgentHome();

    /**
     * Provides the directory where the agent may keep its own files; it survives restarts and
     * is created if it does not exist.
     *
     * @return the state home directory
     */
    public File getStateHome();
}
