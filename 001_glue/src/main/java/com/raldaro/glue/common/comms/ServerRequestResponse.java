/*
 * Sends one downstream message through the message center and blocks the calling thread until the
 * response queue inherited from AbstractRequestResponse yields a reply, which call returns as the
 * response type. Registering as a listener for the message id, sending, waiting and unregistering
 * happen in that order within each call.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.concurrent.Callable;

/**
 * 
 * ServerRequestResponse - A DownstreamRequestResponse for the Server

 * @param <Response> The type of response message
 */
public class ServerRequestResponse<Response extends IUpstreamContentBlock> extends
        AbstractRequestResponse 
    implements Callable<Response> {

    private final Message<IDownstreamContentBlock> mMessage;

    /**
     * @see AbstractRequestResponse#AbstractRequestResponse(MessageCenter,
     *      Object)
     */
    public ServerRequestResponse(MessageCenter messageCenter, Message<IDownstreamContentBlock> m) {
        super(messageCenter, m.getMessageContent());
        mMessage = m;
    }

    /**
     * 
     * @see java.util.concurrent.Callable#call()
     */
    @SuppressWarnings("unchecked")
    public Response call() throws ClassCastException, InterruptedException {
        // The listener for this message id is added before the message is sent, so a reply that
        // comes right after the send can reach it.
        try {
            mMessageCenter.addListener(this, mMessage
                    .getMsgid());

            mMessageCenter.addDownstreamMessage(mMessage);
            // take() blocks with no timeout until an element is queued, and throws
            // InterruptedException if the thread is interrupted.
            return (Response) mResponseQueue.take();
        } finally {
            // Runs on interruption as well, so no listener for this message stays registered after
            // call ends.
            mMessageCenter.removeListener(this);
        }
    }

}
