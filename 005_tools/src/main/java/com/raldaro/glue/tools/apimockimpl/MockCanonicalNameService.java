/*
 * Maps raw OS and architecture names to canonical names through two lookup tables filled by
 * addOsMapping and addArchMapping. Any name without an entry resolves to "unknown".
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CanonicalNameService;

import java.util.HashMap;

public class MockCanonicalNameService implements CanonicalNameService
{
    private static final String UKNOWN = "unknown";

    /**
     * Empty until addOsMapping is called, so every OS lookup on a new instance returns "unknown".
     */
    private final HashMap<String, String> mOsMappings = new HashMap<String, String>();
    private final HashMap<String, String> mArchMappings = new HashMap<String, String>();

    public MockCanonicalNameService()
    {
    }

    public void addOsMapping(String name, String mapped)
    {
        // Adding the same name again overwrites the earlier mapping.
        mOsMappings.put(name, mapped);
    }

    public void addArchMapping(String name, String mapped)
    {
        mArchMappings.put(name, mapped);
    }

    /**
     * @see com.raldaro.glue.api.services.CanonicalNameService#getOperatingSystemType(java.lang.String)
     */
    public String getOperatingSystemType(String name)
    {
        String mapped = mOsMappings.get(name);
        // For example, after addOsMapping("Linux", "linux"), a lookup of "Linux" returns "linux"
        // while "SunOS" returns "unknown". A name mapped to null also returns "unknown".
        return mapped == null ? UKNOWN : mapped;
    }

    /**
     * @see com.raldaro.glue.api.services.CanonicalNameService#getArchitecture(java.lang.String)
     */
    public String getArchitecture(String arch)
    {
        String mapped = mArchMappings.get(arch);
        // Works the same way as the OS lookup, using the architecture table.
        return mapped == null ? UKNOWN : mapped;
    }
}
