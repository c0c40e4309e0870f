/*
 * Splits each downstream envelope into individual messages with the inherited decomposition and
 * hands them one at a time to the message center, turning an interrupted wait for queue space into
 * a CommunicationException.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamEnvelope;

import java.util.List;

public class UpstreamResponseHandler extends EnvelopeHandler{
    private final MessageCenter mMessageCenter;

    public UpstreamResponseHandler(MessageCenter mc) {
        this.mMessageCenter = mc;
    }

    public void handleResponse(IDownstreamEnvelope envelope) throws CommunicationException {

        // decompose the downstream envelope and process the messages
        List<Message<IDownstreamContentBlock>> messages =
                decomposeDownstreamMessages(envelope.getHeaders(), envelope.getMessages());

        for (Message<IDownstreamContentBlock> m : messages) {
            try {
                // This call can wait for room in the incoming queue; if it is interrupted, the
                // rest of this envelope's messages are not delivered.
                mMessageCenter.incomingUpstreamMessage(m);
            } catch (InterruptedException ie) {
                throw new CommunicationException("Could not wait for space to become available in the incoming message queue.", ie);

            }
        }
    }
}
