// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support;

import java.io.OutputStream;

/**
 * A collector that writes the content of one file of the bundle.
 */
public interface DataCollector extends Collector
{
    /**
     * @param output receives the content of the file
     * @param logger receives reports on the collection
     * @throws Exception when the collection fails; the bundle keeps what was written
     */
    void collect(OutputStream output, Logger logger) throws Exception;
}
