package com.raldaro.glue.common.comms;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.SchemaVersion;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * PersistMessagesTask - Persists queued messages to disk 
 *
 */
public class PersistMessagesTask {

    private static final LogCategory CAT = LogCategory.getInstance(PersistMessagesTask.class);

    /**
     * The name of the message state directory
     */
    private static final File sMESSAGE_STATE_DIR = new File(GlueHome.getStateDir(), "messages");

    /**
     * The file we store our upstream state in if we need to flush our messages disk.
     */
    private static final String UPSTREAM_STATE = "upstream.xml";

    /**
     * The file we store our downstream state in if we need to flush messages to disk.
     */
    private static final String DOWNSTREAM_STATE = "downstream.xml";

    private final MessageCenter mMessageCenter;

    private final MessageFactory mMessageFactory;

    /**
     * The directory the messages are written to.
     */
    private final File mMessageStateDir;

    /**
     * Builds the upstream envelope of the queued messages, or null for a new builder.
     */
    private final UpstreamRequestBuilder mRequestBuilder;

    /**
     * The constructor.
     * 
     * @param mc the MessageCenter.
     * @param mf the MessageFactory
     */
    public PersistMessagesTask(final MessageCenter mc, final MessageFactory mf) {
        mMessageCenter = mc;
        mMessageFactory = mf;
        mMessageStateDir = sMESSAGE_STATE_DIR;
        mRequestBuilder = null;
    }

    /**
     * @param stateDir the state directory; messages go to its "messages" directory
     * @param mc the MessageCenter.
     * @param mf the MessageFactory
     * @param builder builds the upstream envelope of the queued messages
     */
    public PersistMessagesTask(final File stateDir, final MessageCenter mc, final MessageFactory mf,
                               final UpstreamRequestBuilder builder) {
        mMessageCenter = mc;
        mMessageFactory = mf;
        mMessageStateDir = new File(stateDir, "messages");
        mRequestBuilder = builder;
    }

    /**
     * Takes messages from the message queues and persists them to disk so that 
     * the {@link #restoreMessages()} method can later restore them.
     *   
     * Errors processing the request are only logged.  The caller should
     * assume that the messages were persisted.  
     */
    public void persistMessages() {
        // Taking the next envelope removes those messages from the queue, so they survive only
        // through the file written below.
        UpstreamRequestBuilder builder = (mRequestBuilder != null) ? mRequestBuilder : new UpstreamRequestBuilder(mMessageCenter);
        IUpstreamEnvelope upstream = builder.getNextEnvelope();
        if (upstream != null) {
            CAT.log("savingUpstreamMessages");
            writeEnvelope(upstream, UPSTREAM_STATE);
        }

        // Downstream messages are collected for every host with a downstream queue, connected or
        // not, and written with the latest schema version.
        List<IHost> hosts = mMessageCenter.getDownstreamHosts();
        IDownstreamEnvelope downstream = new DownstreamResponseBuilder(
            mMessageCenter).getNextEnvelope(hosts, SchemaVersion.LATEST);
        if (downstream != null) {
            CAT.log("savingDownstreamMessages");
            writeEnvelope(downstream, DOWNSTREAM_STATE);
        }
    }

    /**
     * Restore the messages persisted by {@link #persistMessages()} back
     * into their represented queue
     */
    public void restoreMessages() {
        // Restored messages go back through the normal queueing path. A file that is missing or
        // cannot be read is skipped without error.
        QueueingEnvelopeHandler handler = new QueueingEnvelopeHandler(
            mMessageCenter);

        IUpstreamEnvelope upEnvelope = readEnvelope(UPSTREAM_STATE,
            IUpstreamEnvelope.class);
        if (upEnvelope != null) {
            CAT.log("loadingUpstreamMessages");
            handler.enqueue(upEnvelope);
        }

        IDownstreamEnvelope downEnvelope = readEnvelope(DOWNSTREAM_STATE,
            IDownstreamEnvelope.class);
        if (downEnvelope != null) {
            CAT.log("loadingDownstreamMessages");
            handler.enqueue(downEnvelope);
        }

    }

    /**
     * Writes the envelope to the named file in
     * {@link #mMessageStateDir}.  Note that the named file will be
     * overwritten.
     * 
     * Errors arising from processing the request are logged
     * @param e the Envelope to write.
     * @param fileName the file to write
     */
    private void writeEnvelope(final IEnvelope e, final String fileName) {

        final File stateFile = new File(mMessageStateDir, fileName);
        // The directory is made once with mode 0775; a failure only logs a warning and the
        // marshalling below then fails and is logged.
        if (!mMessageStateDir.exists()) {
            // create the state directory if it is missing
            CommonFileUtil.mkdirsWithWarning(mMessageStateDir, 0775);
        }

        // If the file exists, remove it
        if (stateFile.exists()) {
            CAT.debug2("deleting old state file "
                + stateFile);
            // The old file is deleted first so a failed write cannot leave stale envelopes that a
            // later restore would load.
            CommonFileUtil.deleteWithWarning(stateFile);
        }

        // write it to the file
        try {
            mMessageFactory.toXML(e, stateFile);
        } catch (JAXBException ex) {
            CAT.errorUnexpected("Marshalling error flushing messages to disk", ex);
            // Removes a half-written file so restore does not try to parse a broken document.
            CommonFileUtil.deleteWithWarning(stateFile);
        }

        // Set permissions on it.
        try {
            // Permissions are set only when native file support is there; otherwise the platform
            // default applies.
            if (NativeFile.isEnabled()) {
                final NativeFile n = new NativeFile(stateFile);
                n.setPermissions(0664);
            }
        } catch (IOException ioe) {
            CAT
            .ignoreException("Could not set permissions on the file: "
                + stateFile, ioe);
        }
    }

    /**
     * Reads the named file in {@link #mMessageStateDir} (typically
     * written by {@link #writeEnvelope}) and returns it as an
     * {@link IEnvelope} object. Returns {@code null} if the file could
     * not be found or read.  Callers must specify the type of the object.
     * <p>Exceptions are handled internally by logging the error.
     * @param fileName the file to read
     * @return an IEnvelope object, or {@code null} if the file was not found.
     */
    private <T extends IEnvelope> T readEnvelope(final String fileName,
        final Class<T> c) {
        final File stateFile = new File(mMessageStateDir, fileName);
        if (stateFile.exists()) {
            try {
                // Returns null on a parse error, the same as a missing file, so callers cannot
                // tell the two apart.
                return mMessageFactory.fromXML(stateFile, c);
            } catch (JAXBException ex) {
                CAT.errorUnexpected("Unmarshalling error reading message from disk", ex);
            }
        }
        return null;
    }

}
