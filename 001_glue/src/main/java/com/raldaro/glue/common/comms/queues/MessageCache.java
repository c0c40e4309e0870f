package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.messages.IContentBlock;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

/**
 * A specialized queue where content blocks can be added to the back of the queue and read/removed from the head.
 */
public interface MessageCache<T extends IContentBlock> extends Closeable
{
    /**
     * An iterator that allows for removing items from the queue.
     */
    static interface Iterator<T extends IContentBlock> extends java.util.Iterator<Entry<T>>
    {
        /**
         * Frees up any resources used by this iterator.
         */
        void close();
    }

    /**
     * One queued message as seen through an iterator. Entries are read through getCachedData, and
     * on disk that call can fail with IOException.
     */
    static interface Entry<T extends IContentBlock>
    {
        /**
         * Gets the approximate size of this entry on disk.
         */
        long getOnDiskSize();

        /**
         * Returns the full message. For disk caches it is read back and deserialized on every
         * call.
         */
        Message<T> getCachedData() throws IOException;

        /**
         * Message id of the cached message, available without a full read.
         */
        UUID getMsgid();

        /**
         * Runtime class of the message content, available without a full read.
         */
        Class<? extends IContentBlock> getCachedClass();
    }

    /** 
     * Gets the active number of messages in the queue.
     */
    int size();

    /**
     * Gets the space consumed by this cache on disk.
     */
    long fileSize();

    /**
     * Gets an iterator over this queue allow for iteration with safe modification.
     */
    Iterator<T> iterator();

    /**
     * Adds the provided messages to the back of the queue.
     * 
     * @return the approximate size added to the disk for each message.
     */
    Collection<Long> add(Collection<Message<T>> toAdd);
}
