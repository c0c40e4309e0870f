package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.UUID;

/**
 * Storage for queued messages. Entries are removed through the iterator rather than by ID.
 */
public interface MessageCache<T extends IContentBlock> extends Closeable {
    /**
     * @return number of items in the cache
     */
    int size();

    /**
     * @return total size of all entries in bytes. If we add to disk, changes to the entries that are offloaded will likely not update this value unless it passes through the MessageCache.
     */
    long fileSize();

    Iterator<T> iterator();

    /**
     *
     * @param toAdd msgs to add
     * @return Sizes of messages added (may be 0 for in memory caches
     */
    Collection<Long> add(Collection<Message<T>> toAdd);

    /** Iterates over all active cache entries */
    public interface Iterator<T extends IContentBlock> extends java.util.Iterator<Entry<T>> {
        /**
         * Remove the last item, marks it to be remove if the underlying cache does storage that needs to be updated. Closing without calling this is a no-op
         */
        public void close();
    }

    /**
     * getCachedData may need to read back from storage, hence the IOException.
     */
    interface Entry<T extends IContentBlock> {
        /**
         * @return Sum of all pieces of the message currently on disk, does not factor in in-memory sizes so this may not be the complete disk size used
         */
        long getOnDiskSize();

        Message<T> getCachedData() throws IOException;

        UUID getMsgid();

        Class<? extends IContentBlock> getCachedClass();
    }
}
