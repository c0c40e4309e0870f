/*
 * Queue factory whose caches live only in memory. newMessageCache ignores the queue name and
 * returns a new, empty cache on every call.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

public class MemoryQueueFactory<T extends IContentBlock> extends AbstractQueueFactory<T> {
    public MemoryQueueFactory(GlueConfig.OutgoingQueueConfig config, MessagePusher<T> messagePusher) {
        super(config, messagePusher);
    }

    protected MessageCache<T> newMessageCache(String name) {
        return new MemoryMessageCache<T>();
    }
}
