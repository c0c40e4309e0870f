/*
 * Builds an in-memory cache for every queue name, whatever the config says; the nullable settings
 * and pusher are only passed on to the base factory.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

import javax.annotation.Nullable;

public class MemoryQueueFactory<T extends IContentBlock> extends AbstractQueueFactory<T>
{
    public MemoryQueueFactory(@Nullable GlueConfig.OutgoingQueueConfig config, @Nullable GlueConfig.OutgoingQueueConfig verifiedConfig,
                              @Nullable MessagePusher<T> messagePusher)
    {
        super(config, verifiedConfig, messagePusher);

    }

    /**
     * The name is not used, since memory caches keep no file.
     */
    @Override
    protected MessageCache<T> newMessageCache(String name)
    {
        return new MemoryMessageCache<T>();
    }

}
