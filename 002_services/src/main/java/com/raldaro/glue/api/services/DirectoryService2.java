package com.raldaro.glue.api.services;

import java.io.File;
import java.io.IOException;

/**
 * Adds writable copies of files deployed with the agent package.
 */
public interface DirectoryService2 extends DirectoryService {

    /**
     * Copies a file from the agent home into the state home and returns the copy.
     *
     * @param fileName the name of the file in the agent home
     * @param purge whether an existing copy is replaced; otherwise it is returned as it is
     * @param makeAgentInstanceUnique whether the copy belongs to this agent instance only rather
     *        than to every instance of the package
     * @return the copy
     * @throws IOException if the file does not exist in the agent home or cannot be copied
     */
    public File getScratchFile(String fileName, boolean purge, boolean makeAgentInstanceUnique)
            throws IOException;
}
