package com.raldaro.glue.api.services;

import java.io.File;

/**
 * A service that provides access to the SPID_HOME directory on the system.
 *
 * 
 */
public interface SpidDirectoryService extends Service {

    /**
     * Provides the location of the SPID installation home location, this may
     * used by clients to locate SPID private jars and properties.
     * 
     * Agent should not be using any files to store persistent data.
     */
    public File getSPIDHome();

    /**
     * Provides the location where an agent should put temporary files.
     * It will be deleted after a while.
     */
    public File getAgentHome();

}
