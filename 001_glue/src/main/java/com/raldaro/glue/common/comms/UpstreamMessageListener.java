package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IUpstreamContentBlock;

/**
 * Implement this to receive messages that come from upstream, along with the MessageCenter they
 * arrived on.
 */
public interface UpstreamMessageListener extends ContentBlockListener {
    /**
     * Called when a new message is received from the upstream client.
     * 
     * @param messageCenter the MessageCenter that received the message.
     * @param m The new Message.
     */
    public void newUpstreamMessage(MessageCenter messageCenter,
            Message<? extends IUpstreamContentBlock> m);
}
