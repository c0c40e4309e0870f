package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamEnvelope;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * This class will take messages out of an envelope and put them into the
 * appropriate queue in the message center.
 */
public class QueueingEnvelopeHandler extends EnvelopeHandler {

    private static final LogCategory CAT = LogCategory.getInstance(QueueingEnvelopeHandler.class);

    /** The message center */
    private final MessageCenter mMessageCenter;


    /** 
     * Constructs the queueing envelope message handler.
     * @param messageCenter the messageCenter.
     */
    public QueueingEnvelopeHandler(MessageCenter messageCenter) {
        mMessageCenter = messageCenter;
    }

    /**
     * Puts all the messages of the envelope into the Upstream
     * {@link OutgoingQueue} queue.
     * Exceptions encountered in parsing the messages will be logged, but no
     * exception will be thrown.
     */
    public void enqueue(IUpstreamEnvelope envelope) {
        // can only be one
        OutgoingQueue<IUpstreamContentBlock> upstream = mMessageCenter.getOutgoingUpstreamQueue();
        if (upstream == null) {
            CAT.debug("Upstream queue is not configured, messages will not be added");
            return;
        }
        try {
            // All messages go back to the single upstream queue through requeueMessages, not
            // addMessage, so they are handled as returned messages.
            upstream.requeueMessages(decomposeUpstreamMessages(envelope.getHeaders(), 
                envelope.getMessages()));
        } catch (CommunicationException e) {
            CAT.log("upstreamFailed", e);
        }
    }

    /**
     * Puts all the messages of the envelope into the Downstream
     * {@link OutgoingQueue} queue of their host.
     * Exceptions encountered in parsing the messages will be logged, but no
     * exception will be thrown.
     */
    public void enqueue(IDownstreamEnvelope envelope) {
        // One CommunicationException during decomposition drops the whole envelope. Messages
        // already queued in the loop stay queued.
        try {
            List<Message<IDownstreamContentBlock>> messages = decomposeDownstreamMessages(envelope.getHeaders(),
                    envelope.getMessages());
            
        // mark each message's host as checked in and queue the message for it
        for (Message<IDownstreamContentBlock> m : messages) {
            UUID hostId =  m.getHost().getId();
            
            // The host is marked as checked in even if it has no queue configured, so its status
            // stays current.
            mMessageCenter.getThisHostStatus().hostsCheckedIn(Arrays.asList(new IHost[] { m.getHost() }));
            
            OutgoingQueue<IDownstreamContentBlock> queue = mMessageCenter.getOutgoingDownstreamQueue(hostId);
            if (queue == null) {
                CAT.debug("Downstream queue is not configured, messages will not be added");
                // Only this host's message is skipped; the other messages in the envelope are
                // still queued.
                continue;
            }
            queue.addMessage(m);
        }
        } catch (CommunicationException e) {
            CAT.log("downstreamFailed", e);
        }
    }
}
