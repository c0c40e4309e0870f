/*
 * Builds a support bundle on request, uploads it upstream and deletes the local file afterwards.
 * While generating, the bundle handler drives a ProgressReporter. The reporter turns each progress
 * callback into an IUpstreamInProgress reply to the original message. The upload is keyed by the
 * request's message id. Any bundle file that was produced is deleted in finally, whether the
 * upload succeeded or not.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.comms.transport.http.FileUploader;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUploadSupportBundleRequest;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Processes {@link IUploadSupportBundleRequest} messages.
 * This message instructs the listener to generate a support bundle and send it back upstream.
 */
public class UploadSupportBundleHandler implements DownstreamMessageListener {

    private static final LogCategory CAT = LogCategory.getInstance(UploadSupportBundleHandler.class);
    private final UpstreamConnectionManager mUpstreamManager;
    private final SupportBundleHandler mBundleHandler;

    public UploadSupportBundleHandler(UpstreamConnectionManager upstreamManager, SupportBundleHandler bundleHandler) {
        mUpstreamManager = upstreamManager;
        mBundleHandler = bundleHandler;
    }

    @Override
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
        if(!(message.getMessageContent() instanceof IUploadSupportBundleRequest)) return;
        message.setHandled(true);
        // Stays null until generation returns, so finally deletes only a file that was actually
        // produced.
        File bundleToUpload = null;
        try {
            CAT.log("generatingBundle");
            bundleToUpload = mBundleHandler.generateBundle(mBundleHandler.getBundleDir(),
                    new ProgressReporter(center, message));
            // A null bundle is turned into an exception so it reaches the shared failure log
            // below.
            if(bundleToUpload == null) {
                throw new IOException("Could not geneate a support bundle");
            }
            CAT.log("uploadingSupportBundle",new Object[]{bundleToUpload});
            // Keying the uploader by the request's message id ties the uploaded file to that
            // request.
            FileUploader uploader = new FileUploader(mUpstreamManager, message.getMsgid());
            uploader.uploadFrom(bundleToUpload);
        } catch (Throwable e) {
            // ThreadDeath is rethrown so that stopping the thread still takes effect; every other
            // Throwable, Errors included, is only logged.
            if(e instanceof ThreadDeath) throw (ThreadDeath) e;
            // the bundle file is still deleted below even if there were errors
            CAT.log("supportBundleFailed", e);
        } finally {
            if (bundleToUpload != null) {
                CommonFileUtil.deleteWithWarning(bundleToUpload);
            }
        }
    }

    /**
     * Turns bundle progress callbacks into upstream replies to the original request, cancelling
     * the previously sent reply each time a new one goes out.
     */
    private static final class ProgressReporter implements SupportBundleHandler.FglAMBundleProgressListener {
        private final MessageCenter mCenter;
        private final Message<? extends IDownstreamContentBlock> mOrigMessage;
        /**
         * Id of the most recent reply; it is null until the first one, and sendMessage reads and
         * writes it while holding this reporter's lock.
         */
        private UUID mLastMessageId = null;

        private ProgressReporter(MessageCenter mc, Message<? extends IDownstreamContentBlock> message) {
            mCenter = mc;
            mOrigMessage = message;
        }

        @Override
        public void setupStage(String message) {
            // The stage text becomes the status message of an INPROGRESS reply.
            IUpstreamInProgress setup = mOrigMessage.getFactory().createIUpstreamInProgress();
            setup.setState(InProgressState.INPROGRESS);
            setup.setStatusMessage(message);
            sendMessage(setup);
        }

        public void started() {
            // Signals the start with INPROGRESS alone, carrying no percentage or text.
            IUpstreamInProgress started = mOrigMessage.getFactory().createIUpstreamInProgress();
            started.setState(InProgressState.INPROGRESS);
            sendMessage(started);
        }

        public void finished(boolean successful) {
            // Reports generation success as COMPLETE and anything else as FAILED; the upload
            // outcome is not sent through this reporter.
            IUpstreamInProgress finished = mOrigMessage.getFactory().createIUpstreamInProgress();
            if (successful)
                finished.setState(InProgressState.COMPLETE);
            else
                finished.setState(InProgressState.FAILED);
            sendMessage(finished);
        }

        public void progessUpdate(int stage, int maxStage) {
            // For example, stage 3 of maxStage 8 gives 0.375, so 100 × 0.375 = 37.5, which
            // Math.round rounds to 38 percent; the long that Math.round returns is cast to int.
            final double percentThrough = ((double) stage) / ((double) maxStage);
            final int percent = (int) Math.round(100 * percentThrough);
            IUpstreamInProgress in_progress = mOrigMessage.getFactory().createIUpstreamInProgress();
            in_progress.setState(InProgressState.INPROGRESS);
            in_progress.setPercentComplete(percent);
            sendMessage(in_progress);
        }

        // Cancels the previous progress message so only the latest one is sent upstream
        private synchronized void sendMessage(IUpstreamInProgress message) {
            // The first call has nothing to cancel.
            if (mLastMessageId != null) {
                mCenter.cancelMessage(mLastMessageId);
            }
            // A fresh random id for each reply lets the next call cancel exactly this one.
            mLastMessageId = UUID.randomUUID();
            message.setMsgid(mLastMessageId);
            mCenter.addUpstreamReplyMessage(mOrigMessage, message);
        }
    }
}
