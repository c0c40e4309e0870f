package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

/** 
 * Creates an {@link OutgoingQueue} based off of a name. This may be used to
 * create queues for different types of clients. 
 *
 * @param <T> the type of {@link IContentBlock} this queue should return
 */
public interface OutgoingQueueFactory<T extends IContentBlock> {
    /**
     * Each call is expected to return a queue bound to the given name.
     */
    OutgoingQueue<T> newInstance(String name);
}
