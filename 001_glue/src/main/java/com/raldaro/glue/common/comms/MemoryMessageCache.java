/*
 * Caches messages in an in-memory, lock-free queue. Nothing is written to disk, so the file size
 * and every entry's on-disk size are always zero, and close has no work to do.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MemoryMessageCache<T extends IContentBlock> implements MessageCache<T> {
    private final ConcurrentLinkedQueue<Entry<T>> mEntries = new ConcurrentLinkedQueue<Entry<T>>();

    public int size() {
        return mEntries.size();
    }

    public long fileSize() {
        return 0;
    }

    /**
     * Wraps the queue's weakly consistent iterator, so it may miss entries added during iteration
     * and never throws ConcurrentModificationException. remove deletes from the live queue.
     */
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private final java.util.Iterator<Entry<T>> mImpl = mEntries.iterator();

            public boolean hasNext() {
                return mImpl.hasNext();
            }

            public Entry<T> next() {
                return mImpl.next();
            }

            public void remove() {
                mImpl.remove();
            }

            public void close() {
            }
        };
    }

    /**
     * Wraps every message before a single addAll. The returned list holds one zero per message, so
     * three messages give [0, 0, 0].
     */
    public ArrayList<Long> add(Collection<Message<T>> toAdd) {
        ArrayList<Entry<T>> l = new ArrayList<Entry<T>>(toAdd.size());
        ArrayList<Long> sizes = new ArrayList<Long>(toAdd.size());
        for (Message<T> msg : toAdd) {
            l.add(new MemoryCacheEntry(msg));
            sizes.add(0l);
        }

        mEntries.addAll(l);
        return sizes;
    }

    public void close() {
    }

    private static final class MemoryCacheEntry<T extends IContentBlock> implements Entry<T> {
        private final Message<T> mMessage;

        public MemoryCacheEntry(Message<T> message) {
            mMessage = message;
        }

        public long getOnDiskSize() {
            return 0;
        }

        public Message<T> getCachedData() {
            return mMessage;
        }

        public UUID getMsgid() {
            return mMessage.getMsgid();
        }

        /**
         * Reports the runtime class of the wrapped content block, not the bound T.
         */
        public Class<? extends IContentBlock> getCachedClass() {
            return mMessage.getMessageContent().getClass();
        }
    }
}
