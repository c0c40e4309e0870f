// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

import java.io.File;

/**
 * A collector that places files into its folder of the bundle.
 */
public interface FileCollector extends Collector
{
    /**
     * @param directory the (existing) folder of the bundle to place the files into
     * @param logger receives reports on the collection
     * @throws Exception when the collection fails; the bundle is made without the rest of it
     */
    void collect(File directory, Logger logger) throws Exception;
}
