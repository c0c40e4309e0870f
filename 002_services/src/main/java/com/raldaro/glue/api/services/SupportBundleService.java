package com.raldaro.glue.api.services;

import java.io.File;
import java.io.OutputStream;

/**
 * This service should be used by agents to offer suggested files or
 * text to be included in the support bundle.  The support bundle is a
 * collection of diagnostic material about the data collection process
 *
 * It is possible, in the common implementation, to specify that an agent handle
 * the production of output en bloc so that the agent is able to add files or its own
 * modifications to the system data before being added to the bundle, but such behavior
 * is not ensured.
 */
public interface SupportBundleService extends Service  {

    /**
     * Clients implement this; collectFiles writes into a given directory instead of returning a
     * list of files.
     */
    public interface Listener {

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
         * Collect files for the bundle into the given directory.
         *
         * @param directory the directory to collect files into
         * @throws Exception
         */
        void collectFiles(File directory)
            throws Exception;
    }

    /**
     * Add the provided Listener into the system's list
     * of support bundle registrants.  The system will NOT make any
     * attempt to associate the listener with a specific agent.
     * @param supportBundleRegistrant
     */
    void registerListener(Listener supportBundleRegistrant);

    /**
     * Remove the provided Listener from the bundler list. Attempting to remove
     * a listener that is not part of the current list will result in no change
     * @param supportBundleRegistrant
     */
    void unregisterListener(Listener supportBundleRegistrant);
}
