package com.raldaro.glue.core;

import java.io.InputStream;

/**
 * Interface which core classes use to get read-only access to state files.
 */
public interface StateFileLookup {
    /**
     * Opens given state file for reading.
     * @param name
     *            of the state file to open
     * @return an InputStream for the given named file or null if it could not be opened
     */
    InputStream openStateFile(String name);
}
