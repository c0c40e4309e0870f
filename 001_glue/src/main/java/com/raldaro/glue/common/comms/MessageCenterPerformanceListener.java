package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.comms.queues.IncomingQueuePerformanceListener;
import com.raldaro.glue.messages.IContentBlock;

import javax.annotation.Nonnull;

public interface MessageCenterPerformanceListener extends IncomingQueuePerformanceListener {

    /**
     * Notification that a message has come in to the message center.
     *
     * @param message       contains the glue header(to,from) and the actual contents of the message(ContentBlock).
     */
    void incomingMessage(@Nonnull final Message<? extends IContentBlock> message);

    /**
     * This is called before an outgoing message is queued, including messages that will later be
     * discarded.
     */
    void outgoingMessage(@Nonnull final Message<? extends IContentBlock> message);

}
