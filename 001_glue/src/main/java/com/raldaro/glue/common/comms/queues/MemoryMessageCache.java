/*
 * Keeps cached messages in a concurrent in-memory queue with the same entry and iterator shape as
 * the disk cache. Sizes are reported as zero because nothing is stored on disk, and there is
 * nothing to lock or close.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.messages.IContentBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryMessageCache<T extends IContentBlock> implements MessageCache<T>
{
    /**
     * Entries are appended at the tail by add and removed through the iterator, so the queue order
     * is the delivery order.
     */
    private final ConcurrentLinkedQueue<Entry<T>> mEntries = new ConcurrentLinkedQueue<MessageCache.Entry<T>>();

    @Override
    public int size()
    {
        return mEntries.size();
    }

    @Override
    public long fileSize()
    {
        return 0; // all memory
    }

    @Override
    public Iterator<T> iterator()
    {
        // Wraps the queue's own iterator, which stays valid while other threads add or remove
        // entries, so no locking is needed and close does nothing.
        return new MessageCache.Iterator<T>()
        {
            private final java.util.Iterator<Entry<T>> mImpl = mEntries.iterator();

            @Override
            public boolean hasNext()
            {
                return mImpl.hasNext();
            }

            @Override
            public Entry<T> next()
            {
                return mImpl.next();
            }

            @Override
            public void remove()
            {
                mImpl.remove();
            }

            @Override
            public void close()
            {
            }
        };
    }

    @Override
    public ArrayList<Long> add(Collection<Message<T>> toAdd)
    {
        // One zero size per message keeps the result aligned with the input, as the contract asks
        // for a size per message.
        ArrayList<Entry<T>> l = new ArrayList<Entry<T>>(toAdd.size());
        ArrayList<Long> sizes = new ArrayList<Long>(toAdd.size());
        for (Message<T> msg : toAdd)
        {
            l.add(new MemoryCacheEntry<T>(msg));
            sizes.add(0L);
        }
        // The batch is built first, so the whole list is handed to the queue in one call.
        mEntries.addAll(l);
        return sizes;
    }

    @Override
    public void close()
    {
    }

    /**
     * Holds the message itself, so getCachedData never fails and the msgid and class are read
     * directly from it.
     */
    private static final class MemoryCacheEntry<T extends IContentBlock> implements Entry<T>
    {
        private final Message<T> mMessage;

        public MemoryCacheEntry(Message<T> message)
        {
            mMessage = message;
        }

        @Override
        public long getOnDiskSize()
        {
            return 0; // all memory
        }

        @Override
        public Message<T> getCachedData()
        {
            return mMessage;
        }

        @Override
        @SuppressWarnings("unchecked")
        public UUID getMsgid()
        {
            return mMessage.getMsgid();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<? extends IContentBlock> getCachedClass()
        {
            return mMessage.getMessageContent().getClass();
        }
    }
}
