package com.raldaro.glue.api.services;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

/**
 * A listener interface used by the support bundler service.
 *
 * Clients should not implement this interface, instead use the
 * {@link SupportBundleService.Listener} interface to register a client.
 *
 * {@link SupportBundleService.Listener} makes the assumption that clients
 * will use the internal implementation of this interface
 *
 * @see SupportBundleService.Listener
 */
public interface SupportBundleListener2 {

    /**
     * Return true if the listener supports streaming textual data into the
     * bundle output.
     * @return True if the listener is able to contribute text to the support bundle
     */
    public boolean providesText();

    /**
     * Return true if the listener provides File objects. The
     * files should exist on the local file system, and the suggested
     * location is the name of the resource to be used in the bundle.
     * @return True if the listener is able to contribute files to the support bundle
     */
    public boolean providesFiles();

    /**
     * Return the path that the file should be stored at in the bundle zip file.
     * This may be used if the path bundle zip output differs from the
     * file output
     * @return The suggested path, or null to use the application default location
     */
    public String getSuggestedLocation();

    /**
     * Return the friendly name of the collector, for use in logging various bits 
     * of information as the bundle is produced 
     * @return a friendly name that identifies the listener 
     */
    public String getCollectorName();

    /**
     * Returns true if this listener is able to contribute anything to the
     * support bundle
     * @return True if the listener is enabled
     */
    boolean enabled();

    /**
     * Collect text and stream the text to the provided output
     * stream.
     * @param outputStream An output stream, ready to receive data.
     * @param logger The logger for messages to include in the bundle
     * @throws Exception
     */
    void collectText(OutputStream outputStream, SupportBundleLogger logger)
            throws Exception;

    /**
     * Retrieve a list of files that exist on the local file system.
     *
     * These files must exist, or they will not be added to the bundle
     *
     * @param logger The logger for messages to include in the bundle
     * @return A list of known files. If any of these files do not exist,
     * they will not be added to the bundle
     * @throws Exception
     */
    List<File> collectFiles(SupportBundleLogger logger)
            throws Exception;
}
