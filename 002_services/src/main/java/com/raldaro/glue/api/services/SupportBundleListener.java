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
public interface SupportBundleListener {

    /**
     * Return true if the listener supports streaming textual data into the
     * bundle output
     * @return
     */
    public boolean providesText();

    /**
     * Return true if the listener provides File objects. The
     * files should exist on the local file system, and the suggested
     * location is the name of the resource to be used in the bundle.
     * @return
     */
    public boolean providesFiles();

    /**
     * Return the path that the file should be stored at in the bundle zip file.
     * This may be used if the path bundle zip output differs from the
     * file output
     * @return The suggested path, or null if there is no suggestion
     */
    public String getSuggestedLocation();

    /**
     * Return the friendly name of the collector. This value is only used for
     * logging lines related to the collector, and is not required to be set.
     * If null (the default), logging messages will not include a collector name
     */
    public String getCollectorName();

    /**
     * When false, the listener contributes nothing to the bundle.
     */
    boolean enabled();

    /**
     * Collect text and stream the text to the provided output
     * stream.
     * @param out An output stream, ready to receive data.
     * @throws Exception
     */
    void collectText(OutputStream out)
            throws Exception;

    /**
     * Retrieve a list of files that exist on the local file system.
     *
     * These files must exist, or they will not be added to the bundle
     *
     * @return A list of known files. If any of these files do not exist,
     * they will not be added to the bundle
     * @throws Exception
     */
    List<File> collectFiles()
            throws Exception;
}
