package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.messages.IContentBlock;

/**
 * Before calling push, callers check canPush for the same message.
 */
public interface MessagePusher<T extends IContentBlock> {

    /**
     * Determines if the xpo message can be pushed to the client.
     *
     * @param m      The message to be pushed.
     * @return true if so, false if not
     */
    boolean canPush(Message<T> m);

    /**
     * Execute a push of the xpo message to the client.
     *
     * @param m     The message to push
     * @param queue The queue that contains the message
     */
    void push(Message<T> m, OutgoingQueue<T> queue);

}
