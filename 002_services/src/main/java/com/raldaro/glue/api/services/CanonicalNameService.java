package com.raldaro.glue.api.services;

/**
 * Turns the many spellings of operating system and architecture names into the canonical names
 * used in topology.
 */
public interface CanonicalNameService extends Service {

    /**
     * @param name an operating system name as reported by a host, for example "SunOS"
     * @return the canonical operating system type, or "unknown" if the name is not recognized
     */
    String getOperatingSystemType(String name);

    /**
     * @param arch an architecture name as reported by a host, for example "x86_64"
     * @return the canonical architecture name, or "unknown" if the name is not recognized
     */
    String getArchitecture(String arch);
}
