// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

/**
 * Contributes content to a support bundle. A collector is either a {@link FileCollector} or a
 * {@link DataCollector}.
 */
public interface Collector
{
    /** @return the name the collector is reported under */
    String getCollectorName();

    /**
     * @return where in the bundle the content goes: a folder for file collectors, a file for data
     *         collectors (a path relative to the bundle root, "/" or "\" separated)
     */
    String getSuggestedLocation();

    /** @return false to leave the collector out */
    boolean enabled();
}
