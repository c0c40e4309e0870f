package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

import javax.annotation.Nonnull;

/**
 * Listens for performance metrics on the incoming queue
 */
public interface IncomingQueuePerformanceListener {
    /**
     * Called when thread finished processing a message. This method must
     * process the message asynchronously, minimizing or eliminating the amount
     * of time the calling thread gets blocked.
     *
     * @param message A message that was handled.
     * @param elapsed the amount of time that the message was on the queue from
     * the time it has been processed.
     */
    void messageProcessed(@Nonnull Message<? extends IContentBlock> message, long elapsed);
}
