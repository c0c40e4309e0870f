package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.messages.IContentBlock;

import javax.annotation.Nonnull;

public interface IncomingQueuePerformanceListener
{
    /**
     * Notification that a message has been processed and how long it took for listeners to process it.
     */
    void messageProcessed(@Nonnull Message<? extends IContentBlock> message, long durationMillis);
}
