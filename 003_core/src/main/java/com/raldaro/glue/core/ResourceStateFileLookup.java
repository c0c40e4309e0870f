package com.raldaro.glue.core;

import java.io.InputStream;

/**
 * Implementation of StateFileLookup which reads the template state files shipped as class path
 * resources. A state file name such as "config/log.config" is looked up as the resource of the
 * same name.
 */
public class ResourceStateFileLookup implements StateFileLookup {

    @Override
    public InputStream openStateFile(String name) {
        // Falls back to the system loader when getClassLoader returns null, as it does for the
        // bootstrap loader.
        ClassLoader cl = ResourceStateFileLookup.class.getClassLoader();
        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }
        // Returns null when no resource has that name; names are resource paths without a leading
        // slash.
        return cl.getResourceAsStream(name);
    }
}
