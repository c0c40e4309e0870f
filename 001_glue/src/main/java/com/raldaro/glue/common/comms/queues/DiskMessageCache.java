/*
 * Keeps a first-in, first-out list of messages in one file made of back-to-back blocks. Each block
 * starts with a 24-byte header: a next-entry pointer at offset 0, a marker long at 8 (0 for
 * entries, -1 for free space) and the block's total size at 16, with message data from offset 24.
 * The block at offset 0 is a header-only list head whose pointer starts the chain of live entries,
 * and a pointer of 0 ends the chain. The constructor rebuilds the free map and counts from the
 * file, add appends a batch and links it to the tail, and the iterator walks the chain with
 * per-entry locks and unlinks entries through free. allocate and free share the free map and
 * end-of-file pointer under the cache's monitor.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.RandomAccessInputStream;
import com.raldaro.common.util.RandomAccessOutputStream;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class DiskMessageCache<T extends IContentBlock> implements MessageCache<T>
{
    private static final LogCategory CAT = LogCategory.getInstance(DiskMessageCache.class);
    /**
     * Offset of the block-size long within a header; the next pointer sits at 0 and the marker at
     * 8.
     */
    private static final long SIZE_OFFSET = 16L;
    /**
     * Data starts right after the three header longs, so the header size equals this offset.
     */
    private static final long DATA_OFFSET = 24L;
    private static final long ENTRY_HEADER_SIZE = DATA_OFFSET;
    /**
     * Every borrower seeks before each read or write, because a pooled handle keeps whatever
     * position its last user left.
     */
    private final FilePool mAccessors;
    /**
     * Keyed by file offset, so iteration runs from the lowest address: allocate is first-fit and
     * free can merge neighbours in a single pass.
     */
    private final TreeMap<Long, DataBlock> mFreeBlocks = new TreeMap<Long, DataBlock>();
    private final DiskCacheEntry mListHead;
    /**
     * Counts live entries only; the list head is never counted.
     */
    private int mSize;
    /**
     * Sum of the live entries' block sizes, excluding the list head.
     */
    private long mFileSize;
    /**
     * Where allocate appends new space when no free block fits.
     */
    private long mEndOfFilePointer;

    public DiskMessageCache(File cacheFile) throws IOException
    {
        DiskCacheEntry listHead;
        mAccessors = new FilePool(cacheFile);
        RandomAccessFile raf = mAccessors.get();
        try
        {
            listHead = new DiskCacheEntry(0);
            long blockPointer = listHead.mFilePointer;

            // read the original file to find the blocks.  mEndOfFilePointer is set to the most-recent EOF
            { // scoped for clarity
                mEndOfFilePointer = cacheFile.length();

                // Every block stores its own size, so stepping by sizes from offset 0 visits each
                // block start, used or free, and each is provisionally marked free. Example: a
                // fresh 1024-byte file yields the 24-byte head at 0 and a 1000-byte free block at
                // 24, ending exactly at 1024.
                while (blockPointer < mEndOfFilePointer)
                {

                    raf.seek(blockPointer + SIZE_OFFSET);
                    long blockSize = raf.readLong();
                    // A zero size would leave the scan on the same offset forever, and a negative
                    // size would move it backwards.
                    if (blockSize == 0)
                    {
                        throw new IOException("Read a block with an invalid zero size.");
                    }
                    else if (blockSize < 0)
                    {
                        throw new IOException("Read a block with a negative size");
                    }
                    else if (blockPointer + blockSize > mEndOfFilePointer)
                    {
                        throw new IOException("Read a block with a size that extends beyond the file at " + blockPointer + "(size=" + blockSize + " > "
                                              + mEndOfFilePointer + ")");
                    }
                    else
                    {
                        mFreeBlocks.put(blockPointer, new DataBlock(blockPointer, blockSize));
                        blockPointer += blockSize;
                    }
                }
                assert blockPointer == mEndOfFilePointer : "The last block should always end at the end of the cache file";
            }

            CAT.debug("Found " + mFreeBlocks.size() + " blocks");

            // Walk the chain from the head, removing each reached block from the free map so that
            // only unreachable blocks stay free. A link to an offset that is not a block start, or
            // a cycle that reaches a block a second time, finds nothing to remove and fails the
            // load.
            if (mFreeBlocks.size() > 0)
            {
                // read the list of non-free blocks
                DiskCacheEntry last = listHead;
                do
                {
                    DataBlock prev = mFreeBlocks.remove(last.mFilePointer);
                    if (prev == null)
                    {
                        throw new IOException("An unknown entry at " + last.mFilePointer + " was found.  ");
                    }
                    // loadNext deserializes the whole next message to learn its msgid and class,
                    // so loading costs a full read of every live entry.
                    DiskCacheEntry next = last.loadNext(raf);
                    if (next == null)
                    {
                        break;
                    }
                    last = next;

                    mSize++;
                    mFileSize += last.getOnDiskSize();
                }
                while (true);

                CAT.debug("Found " + mSize + " items");
            }
            else
            {
                // Resetting the end pointer to 0 makes the head's allocation land at offset 0,
                // which initEmptyCache checks.
                mEndOfFilePointer = 0;
                listHead = initEmptyCache(raf);
            }
        }
        catch (Throwable e)
        {
            if (e instanceof ThreadDeath)
            {
                throw (ThreadDeath) e;
            }
            CAT.ignoreException("Attempts to read an invalid cache just cause it to be recreated", e);
            CAT.log("resettingCache");
            mEndOfFilePointer = 0;
            listHead = initEmptyCache(raf);
        }
        finally
        {
            mAccessors.release(raf);
        }
        mListHead = listHead;

        if (NativeFile.isEnabled())
        {
            NativeFile n = new NativeFile(cacheFile);
            // Octal 0644: owner read-write, everyone else read-only.
            n.setPermissions(0644);
        }
    }

    /**
     * Truncates the file and clears the free map and counts, then allocates the head. With an
     * empty free map and mEndOfFilePointer at 0, allocate appends 1024 zero bytes and splits them
     * into the 24-byte head at 0 and a 1000-byte free block at 24. The head is written with a next
     * pointer of 0, meaning an empty chain.
     */
    private DiskCacheEntry initEmptyCache(RandomAccessFile raf) throws IOException
    {
        raf.setLength(0);
        mFreeBlocks.clear();
        mSize = 0;
        mFileSize = 0;
        DiskCacheEntry listHead = new DiskCacheEntry(0);
        if (allocate(raf, ENTRY_HEADER_SIZE) != listHead.mFilePointer)
        {
            throw new IOException("The newly allocated list head was not at the beginning of the cache file");
        }
        raf.seek(0);
        raf.writeLong(0);
        raf.writeLong(0);
        raf.writeLong(ENTRY_HEADER_SIZE);
        return listHead;
    }

    /**
     * Writes each message into its own block and chains the new blocks to each other before any of
     * them is reachable from the head. Only the final write of the tail's next pointer publishes
     * the batch, so blocks written before a failure are treated as free on the next load. Returns
     * each block's size in input order, or an empty list on failure.
     */
    @Override
    public Collection<Long> add(Collection<Message<T>> toAdd)
    {
        if (toAdd.isEmpty())
        {
            return Collections.emptyList();
        }
        RandomAccessFile raf = null;
        ArrayList<Long> sizes = new ArrayList<Long>();
        DiskCacheEntry firstEntry = null;
        try
        {
            raf = mAccessors.get();

            // add all the messages to the cache
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DiskCacheEntry lastEntry = null;
            for (Message<T> message : toAdd)
            {
                buffer.reset();
                // write closes its stream to finish compression, so buffer.size() is the final
                // compressed length; reset lets the same buffer serve every message.
                write(message, buffer);

                long blockStart = allocate(raf, (ENTRY_HEADER_SIZE + buffer.size()));
                DiskCacheEntry newEntry = new DiskCacheEntry(blockStart);
                newEntry.mDiskSize = (ENTRY_HEADER_SIZE + buffer.size());
                newEntry.mMsgid = message.getMsgid();
                newEntry.mClazz = message.getMessageContent().getClass();

                raf.seek(newEntry.mFilePointer);
                // Next pointer 0 makes the new block a chain end until a later block of the batch
                // is linked after it.
                raf.writeLong(0);
                raf.writeLong(0);
                raf.writeLong(newEntry.mDiskSize);
                buffer.writeTo(new RandomAccessOutputStream(raf));

                if (firstEntry == null)
                {
                    firstEntry = newEntry;
                }
                // Link the previous block of the batch to this one, both in memory and in its
                // on-disk pointer at offset 0.
                if (lastEntry != null)
                {
                    lastEntry.mNext = newEntry;
                    raf.seek(lastEntry.mFilePointer);
                    raf.writeLong(blockStart);
                }
                lastEntry = newEntry;
                mSize++;
                mFileSize += newEntry.mDiskSize;
                sizes.add(newEntry.mDiskSize);
            }
        }
        catch (IOException e)
        {
            CAT.log("cannotWriteNewBlock", new Object[] { toAdd.size() }, e);
            return Collections.emptyList();
        }
        finally
        {
            mAccessors.release(raf);
        }

        // wire the new items into the cache
        final DiskCacheIterator iter = new DiskCacheIterator();
        try
        {
            while (iter.hasNext())
            {
                iter.next();
            }
            raf = mAccessors.get();

            // A single long write at the tail's offset makes the whole batch reachable.
            raf.seek(iter.mCurrent.mFilePointer);
            raf.writeLong(firstEntry.mFilePointer);
            iter.mCurrent.mNext = firstEntry;

        }
        catch (IOException e)
        {
            CAT.log("cannotWriteNewBlock", new Object[] { toAdd.size() }, e);
            // Undo the per-message counts added in the first phase, since the batch never became
            // reachable.
            for (Long size : sizes)
            {
                mSize--;
                mFileSize -= size;
            }
            return Collections.emptyList();
        }
        finally
        {
            // Releases the locks the walk still holds on the tail and its predecessor.
            iter.close();
            mAccessors.release(raf);
        }
        return sizes;
    }

    public int size()
    {
        return mSize;
    }

    @Override
    public void close() throws IOException
    {
        mAccessors.close();
    }

    @Override
    public long fileSize()
    {
        return mFileSize;
    }

    @Override
    public Iterator<T> iterator()
    {
        return new DiskCacheIterator();
    }

    /**
     * Walks the chain from the head while holding the current entry's lock and, after the first
     * step, the previous entry's lock. Callers must call close, because those locks block every
     * other iterator that reaches the same entries.
     */
    private class DiskCacheIterator implements Iterator<T>
    {
        private DiskCacheEntry mPrev = null;
        private DiskCacheEntry mCurrent;

        DiskCacheIterator()
        {
            mCurrent = mListHead;
            mCurrent.lock();
        }

        public boolean hasNext()
        {
            return mCurrent.mNext != null;
        }

        public MessageCache.Entry<T> next()
        {
            if (!hasNext())
            {
                throw new NoSuchElementException("Already at the end of the list");
            }
            // Lock the next entry before releasing the old previous one, so at no moment are the
            // two entries around the iterator's position both unlocked.
            mCurrent.mNext.lock();
            final DiskCacheEntry oldPrev = mPrev;
            mPrev = mCurrent;
            mCurrent = mCurrent.mNext;
            if (oldPrev != null)
            {
                oldPrev.unlock(); // unlock the old prev only after we've locked the new entry
            }
            return mCurrent;
        }

        /**
         * Requires next to have been called since construction or the last remove, because mPrev
         * must be non-null. Unlinks the current entry by pointing the previous entry's on-disk and
         * in-memory link past it (0 if it was the tail), then frees its block. The iterator steps
         * back to the still-locked previous entry, so the next call to next returns the entry
         * after the removed one.
         */
        public void remove()
        {
            RandomAccessFile raf = null;
            try
            {
                raf = mAccessors.get();

                DiskCacheEntry next = mCurrent.mNext;

                raf.seek(mPrev.mFilePointer);
                if (next == null)
                {
                    raf.writeLong(0);
                    mPrev.mNext = null;
                }
                else
                {
                    raf.writeLong(next.mFilePointer);
                    mPrev.mNext = next;
                }
                free(raf, mCurrent.mFilePointer);

                mSize--;
                mCurrent.unlock();
                mCurrent = mPrev;
                mPrev = null;
            }
            catch (IOException ex)
            {
                CAT.errorUnexpected("Backing cache file failed", ex);
                // java.util.Iterator.remove cannot throw a checked IOException, so the failure is
                // rethrown unchecked.
                throw new IllegalArgumentException(ex);
            }
            finally
            {
                mAccessors.release(raf);
            }
        }

        /**
         * Nulling each field after unlocking makes repeated calls release nothing twice.
         */
        public void close()
        {
            if (mCurrent != null)
            {
                mCurrent.unlock();
                mCurrent = null;
            }
            if (mPrev != null)
            {
                mPrev.unlock();
                mPrev = null;
            }
        }

        /**
         * Releases locks if the caller never closed the iterator; a Semaphore permit may be
         * released by any thread, including the finalizer thread.
         */
        @Override
        protected void finalize() throws Throwable
        {
            super.finalize();
            close();
        }
    }

    /**
     * In-memory node of the on-disk chain. The block offset is fixed, and the msgid, class and
     * size are filled in by add or loadNext so iteration never rereads message data just to
     * inspect an entry.
     */
    private final class DiskCacheEntry implements Entry<T>
    {
        private final long mFilePointer;
        /**
         * One permit, so at most one iterator holds an entry at a time.
         */
        private final Semaphore mLock = new Semaphore(1);
        private transient DiskCacheEntry mNext;
        private transient UUID mMsgid;
        private transient Class<? extends IContentBlock> mClazz;
        /**
         * -1 until add or loadNext sets it from the block header.
         */
        private transient long mDiskSize;

        protected DiskCacheEntry(long filePointer)
        {
            mFilePointer = filePointer;
            mNext = null;
            mMsgid = null;
            mClazz = null;
            mDiskSize = -1;
        }

        public void lock()
        {
            mLock.acquireUninterruptibly();
        }

        public void unlock()
        {
            mLock.release();
        }

        /**
         * Reads this block's next pointer and, when it is non-zero, builds the following entry
         * from that block's header and data.
         */
        DiskCacheEntry loadNext(RandomAccessFile raf) throws IOException
        {
            assert mNext == null : "this should only be called when loading a new 'next'";
            raf.seek(mFilePointer);
            long offset = raf.readLong();
            // Offset 0 is always the list head, so it can never be a real successor and serves as
            // the end marker.
            if (offset == 0)
            {
                mNext = null;
            }
            else
            {
                mNext = new DiskCacheEntry(offset);
                raf.seek(mNext.mFilePointer + SIZE_OFFSET);
                mNext.mDiskSize = raf.readLong();
                Message<T> msg = mNext.getCachedData(raf);
                mNext.mMsgid = msg.getMsgid();
                mNext.mClazz = (Class) msg.getMessageContent().getClass();
            }
            return mNext;
        }

        public long getOnDiskSize()
        {
            return mDiskSize;
        }

        public UUID getMsgid()
        {
            return mMsgid;
        }

        public Class<? extends IContentBlock> getCachedClass()
        {
            return mClazz;
        }

        /**
         * Borrows a pooled handle for the read and returns it to the pool even when
         * deserialization fails.
         */
        public Message<T> getCachedData() throws IOException
        {
            RandomAccessFile raf = null;
            try
            {
                raf = mAccessors.get();
                return getCachedData(raf);
            }
            finally
            {
                mAccessors.release(raf);
            }
        }

        private Message<T> getCachedData(RandomAccessFile raf) throws IOException
        {
            raf.seek(mFilePointer + DATA_OFFSET);
            // The stream is bounded to the block's data bytes, block size minus the 24-byte
            // header.
            return (Message<T>) read(new RandomAccessInputStream(raf, mDiskSize - DATA_OFFSET));
        }
    }

    /**
     * Pool of read-write handles to one file; get reuses an idle handle or opens a new one, and
     * release puts it back for reuse.
     */
    private static final class FilePool
    {
        private final File mFile;
        private final LinkedList<RandomAccessFile> mAccessors = new LinkedList<RandomAccessFile>();

        public FilePool(File file)
        {
            mFile = file;
        }

        public synchronized RandomAccessFile get() throws IOException
        {
            RandomAccessFile raf = mAccessors.poll();
            return raf == null ? new RandomAccessFile(mFile, "rw") : raf;
        }

        public synchronized void release(RandomAccessFile raf)
        {
            if (raf != null)
            {
                mAccessors.offer(raf);
            }
        }

        /**
         * Closes the handles currently idle in the pool.
         */
        public void close()
        {
            for (RandomAccessFile raf : mAccessors)
            {
                try
                {
                    raf.close();
                }
                catch (IOException e)
                {
                    CAT.errorUnexpected("cannot close accessor", e);
                }
            }
        }
    }

    /**
     * A run of free space; merging in free grows the size while the start offset stays fixed.
     */
    private static final class DataBlock
    {
        // pointer is final but size is not
        private final long mFilePointer;
        private long mSize;

        public DataBlock(long filePointer, long size)
        {
            mFilePointer = filePointer;
            mSize = size;
        }
    }

    /**
     * Serializes agent, host and content through a deflate stream, each preceded by a presence
     * flag so nulls round-trip.
     */
    private static void write(Message<? extends IContentBlock> m, OutputStream out) throws IOException
    {
        ObjectOutputStream output = new ObjectOutputStream(new DeflaterOutputStream(out));
        try
        {
            maybeWrite(output, m.getAgent());
            maybeWrite(output, m.getHost());
            maybeWrite(output, m.getMessageContent());
        }
        finally
        {
            // Closing finishes the deflater, flushing its final compressed bytes into out; closing
            // a ByteArrayOutputStream has no other effect.
            CommonFileUtil.close(output);
        }
    }

    private static void maybeWrite(ObjectOutputStream out, Serializable o) throws IOException
    {
        out.writeBoolean(o != null);
        if (o != null)
        {
            out.writeObject(o);
        }
    }

    /**
     * Reads the three fields in the order write stores them and wraps them in a Message typed by
     * the content.
     */
    private static Message<? extends IContentBlock> read(InputStream in) throws IOException
    {
        ObjectInputStream input = new ObjectInputStream(new InflaterInputStream(in));
        try
        {
            IAgent a = (IAgent) maybeRead(input);
            IHost h = (IHost) maybeRead(input);
            IContentBlock c = (IContentBlock) maybeRead(input);
            // A null content fails this test and comes back as a downstream message.
            if (c instanceof IUpstreamContentBlock)
            {
                return new Message<IUpstreamContentBlock>((IUpstreamContentBlock) c, h, a);
            }
            else
            {
                return new Message<IDownstreamContentBlock>((IDownstreamContentBlock) c, h, a);
            }
        }
        finally
        {
            CommonFileUtil.close(input);
        }
    }

    /**
     * A missing class is rethrown as an IOException, so callers handle one failure type; during
     * the constructor's load it triggers a reset.
     */
    private static Object maybeRead(ObjectInputStream input) throws IOException
    {
        try
        {
            return input.readBoolean() ? input.readObject() : null;
        }
        catch (ClassNotFoundException ex)
        {
            CAT.ignoreException("Rethrown as an IOException", ex);
            IOException wrapper = new IOException("Cannot read object written to cache");
            wrapper.initCause(ex);
            throw wrapper;
        }
    }

    /**
     * First-fit allocation. It returns the offset of a block of exactly entrySize bytes, splitting
     * off any remainder as a new free block, and grows the file when nothing fits.
     */
    private synchronized long allocate(RandomAccessFile raf, long entrySize) throws IOException
    {
        // find the free block
        DataBlock free = null;
        for (DataBlock block : mFreeBlocks.values())
        {
            long blockSize = block.mSize;
            // A block fits if it matches exactly or leaves room for a leftover with its own
            // header. Example: for 100 bytes, a 110-byte block is skipped (10 left) but a 124-byte
            // block is taken (24 left).
            if (blockSize == entrySize || blockSize >= entrySize + ENTRY_HEADER_SIZE)
            {
                free = block;
                break;
            }
        }
        if (free == null)
        {
            // Rounds growth up to the smallest multiple of 1024 covering the entry plus a spare
            // header. Example: entrySize 1010 needs 1034, so 2048 bytes are appended and 1038
            // remain free.
            long expansion = 1024;
            while (expansion < (entrySize + ENTRY_HEADER_SIZE))
            {
                expansion += 1024;
            }
            free = new DataBlock(mEndOfFilePointer, expansion);
            byte[] data = new byte[(int) expansion];
            raf.seek(mEndOfFilePointer);
            raf.write(data);
            mEndOfFilePointer += expansion;
        }
        final long freePointer = free.mFilePointer;
        final long freeSize = free.mSize;
        // An appended block was never in the map, so this removal is then a no-op.
        mFreeBlocks.remove(freePointer);

        // split the block if space was left over
        if (freeSize != entrySize)
        {
            long leftoverPointer = freePointer + entrySize;
            long leftoverSize = freeSize - entrySize;
            // The leftover gets a -1,-1,size header so the constructor's size scan can step over
            // it.
            mFreeBlocks.put(leftoverPointer, new DataBlock(leftoverPointer, leftoverSize));
            raf.seek(leftoverPointer);
            raf.writeLong(-1);
            raf.writeLong(-1);
            raf.writeLong(leftoverSize);
        }
        return freePointer;
    }

    /**
     * Frees the block at pointer using the size in its on-disk header, then sweeps the whole free
     * map in address order and merges every run of adjacent free blocks into its first block.
     */
    private synchronized void free(RandomAccessFile raf, long pointer) throws IOException
    {
        // grab the entry size
        raf.seek(pointer + SIZE_OFFSET);
        long freedSize = raf.readLong();
        mFileSize -= freedSize;

        mFreeBlocks.put(pointer, new DataBlock(pointer, freedSize));

        // combine all consecutive blocks of free space (free)
        DataBlock start = null;
        boolean dirty = false;
        java.util.Iterator<DataBlock> iter = mFreeBlocks.values().iterator();
        while (iter.hasNext())
        {
            DataBlock block = iter.next();
            // Adjacent when this block starts where the run ends. Example: free blocks at 24 (size
            // 100) and 124 (size 50) become one block at 24 of size 150; the inner header at 124
            // is skipped by later scans.
            if (start != null && block.mFilePointer == start.mFilePointer + start.mSize)
            {
                start.mSize += block.mSize; // grow
                dirty = true;
                iter.remove();
            }
            else
            {
                // Only a run that grew needs its header rewritten with the merged size before a
                // new run starts.
                if (dirty)
                {
                    raf.seek(start.mFilePointer);
                    raf.writeLong(-1);
                    raf.writeLong(-1);
                    raf.writeLong(start.mSize);
                    dirty = false;
                }
                start = block;
            }
        }
        // The sweep can end inside a grown run, whose header is still unwritten.
        if (dirty)
        {
            raf.seek(start.mFilePointer);
            raf.writeLong(-1);
            raf.writeLong(-1);
            raf.writeLong(start.mSize);
        }
    }
}
