/*
 * Builds outgoing queues that all share one configuration and one pusher. Each queue is backed by
 * a message cache that the subclass creates for the queue's name, and every call makes a new queue
 * and a new cache.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

public abstract class AbstractQueueFactory<T extends IContentBlock> implements OutgoingQueueFactory<T>
{
    private final GlueConfig.OutgoingQueueConfig mConfig;
    private final MessagePusher<T> mPusher;

    public AbstractQueueFactory(final GlueConfig.OutgoingQueueConfig config, final MessagePusher<T> pusher)
    {
        mConfig = config;
        mPusher = pusher;
    }

    public OutgoingQueue<T> newInstance(final String name)
    {
        return new CachedOutgoingQueue<T>(name, newMessageCache(name), mConfig, mPusher);
    }

    /**
     * Called once per newInstance call, with the same name the new queue is given.
     */
    protected abstract MessageCache<T> newMessageCache(String name);
}
