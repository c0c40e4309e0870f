/*
 * Keeps a queue of messages in one file as a singly linked list of blocks. Each block is a 24-byte
 * header (next offset, a second long that is 0 in entries and -1 in free blocks, and the block
 * size) followed by a deflated, Java-serialized agent, host and content. The constructor scans
 * every block by size, then follows next offsets from the head at offset 0: blocks it reaches are
 * entries, the rest are free, and any inconsistency resets the file to an empty list. add()
 * serializes a batch in memory, places it in one allocated region and links it after the tail,
 * while the iterator walks the chain locking entries hand over hand and unlinks and frees entries
 * on remove(). allocate() and free() share the free-block map, and a pool of RandomAccessFile
 * handles gives each caller its own file position.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.RandomAccessInputStream;
import com.raldaro.common.util.RandomAccessOutputStream;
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
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class DiskMessageCache<T extends IContentBlock> implements MessageCache<T>
{
    private static final LogCategory CAT = LogCategory.getInstance( DiskMessageCache.class );

    /** The offset of the size field within an entry header */
    private static final long SIZE_OFFSET = 16;
    /**
     * Message data starts straight after the header, so this equals the header size.
     */
    private static final long DATA_OFFSET = 24;
    /**
     * Three longs: the next-entry offset (0 ends the list, -1 in free blocks), a second long
     * written as 0 for entries and -1 for free blocks, and the block size including this header.
     */
    private static final long ENTRY_HEADER_SIZE = 24;

    private final FilePool mAccessors;
    /**
     * Free regions keyed by start offset, which lets free() find a region beginning exactly where
     * a freed block ends; after construction it changes only inside the synchronized allocate()
     * and free().
     */
    private final Map<Long,DataBlock> mFreeBlocks = CollectionUtils.newHashMap();
    /**
     * Header-only entry at offset 0 with no message; iteration starts here and its next offset
     * points at the first real entry.
     */
    private final DiskCacheEntry mListHead;
    /**
     * Number of message entries in the list, not counting the head.
     */
    private int mSize;
    /**
     * Sum of the entries' on-disk sizes, headers included; not the file length, which also covers
     * the head and free space.
     */
    private long mFileSize;

    public DiskMessageCache( File cacheFile ) throws IOException
    {
        mAccessors = new FilePool( cacheFile );
        RandomAccessFile raf = mAccessors.get();
        DiskCacheEntry listHead;
        try
        {
            // The head is at offset 0, so no entry's next offset can be 0, and 0 can mean end of
            // list.
            listHead = new DiskCacheEntry(0);
            long blockPointer = listHead.mFilePointer;
            long eof = raf.length();
            // First pass: hop from block to block by the size field alone, treating every block as
            // free for now. After a reset the file holds the 24-byte head and a 1048600-byte free
            // block at offset 24, so the walk stops at eof = 1048624.
            while( blockPointer < eof )
            {
                raf.seek(blockPointer+SIZE_OFFSET);
                long blockSize = raf.readLong();
                // A zero size would leave the pointer stuck and a negative one would move it
                // backwards, so both count as corruption and lead to the reset below.
                if( blockSize == 0 )
                {
                    throw new IOException( "Read a block with an invalid zero size." );
                }
                if( blockSize < 0 )
                {
                    throw new IOException( "Read a block with a negative size" );
                }
                if( blockPointer+blockSize > eof )
                {
                    throw new IOException( "Read a block with a size that extends beyond the file" );
                }
                mFreeBlocks.put(blockPointer, new DataBlock(blockPointer, blockSize));
                blockPointer += blockSize;
            }

            assert blockPointer == eof : "The last block should always end at the end of the cache file";
            CAT.debug( "Found " + mFreeBlocks.size() + " blocks" );
            DiskCacheEntry last = listHead;
            // Second pass: follow next offsets from the head. Each block reached must have been a
            // block start in the first pass, and taking it out of the free map leaves only
            // unreachable blocks free. loadNext() deserializes every entry, so an unreadable
            // message also triggers the reset.
            while(true)
            {
                if( mFreeBlocks.remove(last.mFilePointer) == null )
                {
                    throw new IOException( "An unknown entry at " + last.mFilePointer + " was found.  " );
                }
                DiskCacheEntry next = last.loadNext(raf);
                if( next == null )
                {
                    break;
                }
                last = next;
                mSize++;
                mFileSize += last.getOnDiskSize();
            }
            CAT.debug( "Found " + mSize + " items" );
        }
        catch( Throwable e )
        {
            // Any failure, including a corrupt block, an unreadable message or an assertion error,
            // discards the whole cache: the file is truncated and rebuilt as an empty list.
            CAT.log( "resettingCache", e );
            raf.setLength(0);
            mFreeBlocks.clear();
            mSize = 0;
            mFileSize = 0;
            listHead = new DiskCacheEntry(0);
            // With an empty free map allocate() grows the file from length 0, so the head must
            // land at offset 0: asking for 24 bytes yields a 24 + 24 + 1 MiB region and leaves a
            // 1048600-byte free block at offset 24.
            if( allocate(raf, ENTRY_HEADER_SIZE) != listHead.mFilePointer )
            {
                throw new IOException( "The newly allocated list head was not at the beginning of the cache file" );
            }
            // Writes the head header: next 0 (empty list), second long 0, size 24.
            raf.seek(0);
            raf.writeLong(0); // next
            raf.writeLong(0);
            raf.writeLong(ENTRY_HEADER_SIZE);
        }
        finally
        {
            // The handle goes back to the pool on every path, including after a reset.
            mAccessors.release(raf);
        }
        mListHead = listHead;
        
        // Only when native file support is enabled, the cache file gets mode rw-rw-r--.
        if( NativeFile.isEnabled() )
        {
            NativeFile nativeFile = new NativeFile( cacheFile );
            nativeFile.setPermissions( 0664 );
        }
    }
    
    @SuppressWarnings("unchecked")
    public Collection<Long> add( Collection<Message<T>> messages )
    {
        // An empty batch returns an empty list without touching the file; every failure below
        // returns the same empty result.
        if( messages.isEmpty() )
        {
            return Collections.emptyList();
        }
        
        ByteArrayOutputStream bos;
        ArrayList<DiskCacheEntry> placeholders;
        try
        {
            // Zero-filled space reserved in the buffer for each entry's header, overwritten once
            // the file offsets are known.
            byte[] header = new byte[ (int)ENTRY_HEADER_SIZE ];
            bos = new ByteArrayOutputStream();
            placeholders = new ArrayList<DiskCacheEntry>(messages.size());
            for( Message<T> msg : messages )
            {
                long startSize = bos.size();
                bos.write( header );
                // write() closes its compressing stream, so all of this message's bytes are in bos
                // when the size is taken below.
                write(msg, bos);
                
                // Pointer -1 because the file position is unknown until allocate(); the
                // placeholder only carries size, id and class to the second loop.
                DiskCacheEntry placeholder = new DiskCacheEntry(-1);
                placeholder.mDiskSize = bos.size()-startSize;
                placeholder.mMsgid = msg.getMsgid();
                placeholder.mClazz = (Class<? extends IContentBlock>)msg.getMessageContent().getClass();
                placeholders.add( placeholder );
            }
        }
        catch( IOException e )
        {
            CAT.errorUnexpected( "Failed to serialize into a memory buffer", e );
            return Collections.emptyList();
        }

        RandomAccessFile raf = null;
        DiskCacheEntry firstEntry = null;
        DiskCacheEntry lastEntry = null;
        try
        {
            raf = mAccessors.get();
            // Allocate enough space for all entries
            long blockStart = allocate(raf, bos.size());

            // Write out the actual data
            raf.seek(blockStart);
            // The whole batch goes into one contiguous region, blank headers included, so each
            // header below can point at the next entry by adding its size.
            bos.writeTo( new RandomAccessOutputStream( raf ) );
            
            // Write out the headers and chain up the entries
            for( DiskCacheEntry placeholder : placeholders )
            {
                // Entries follow each other in input order, each starting where the previous one
                // ended.
                DiskCacheEntry newEntry = new DiskCacheEntry(blockStart);
                newEntry.mDiskSize = placeholder.mDiskSize;
                newEntry.mMsgid = placeholder.mMsgid;
                newEntry.mClazz = placeholder.mClazz;
                
                raf.seek(newEntry.mFilePointer);
                // Points at the following entry in the region; for the last entry this lies past
                // the region until it is rewritten to 0 below. Example: sizes 100 and 150 at 5000
                // give next offsets 5100 and 5250, the latter later set to 0.
                raf.writeLong(newEntry.mFilePointer + newEntry.mDiskSize); // next
                raf.writeLong(0);
                raf.writeLong(newEntry.mDiskSize);
                
                if( firstEntry == null )
                {
                    firstEntry = newEntry;
                }
                if( lastEntry != null )
                {
                    lastEntry.mNext = newEntry;
                }
                lastEntry = newEntry;
                blockStart += newEntry.mDiskSize;
                // Counts rise here, before the batch is linked; the second catch below subtracts
                // them again.
                mSize++;
                mFileSize += newEntry.mDiskSize;
            }
        }
        catch( IOException e )
        {
            CAT.log( "cannotWriteNewBlock", new Object[]{ messages.size() }, e );
            return Collections.emptyList();
        }
        finally
        {
            mAccessors.release(raf);
        }
        
        // Now link the new entries into the list
        DiskCacheIterator iter = new DiskCacheIterator();
        // Walks to the current tail, or stays on the head if the list is empty. The iterator keeps
        // the tail locked, so no other iterator can step onto it and remove it while the batch is
        // linked after it.
        while( iter.hasNext() )
        {
            iter.next();
        }
        try
        {
            raf = mAccessors.get();
            if( lastEntry != null )
            {
                // The last new entry's next is cleared on disk before the tail points at the
                // batch, so a reader following the chain never reaches the past-the-region offset.
                lastEntry.mNext = null;
                raf.seek(lastEntry.mFilePointer);
                raf.writeLong(0);
            }                
            if( firstEntry != null )
            {
                // Writing the tail's next offset is the single step that makes the whole batch
                // part of the list.
                raf.seek(iter.mCurrent.mFilePointer);
                raf.writeLong(firstEntry.mFilePointer);
                iter.mCurrent.mNext = firstEntry;
            }
        }
        catch( IOException e )
        {
            CAT.log( "cannotWriteNewBlock", new Object[]{ messages.size() }, e );
            // Takes back the counts added while the headers were written.
            mSize -= placeholders.size();
            mFileSize -= bos.size();
            return Collections.emptyList();
        }
        finally
        {
            // Releases the tail lock taken by the walk above.
            iter.close();
            mAccessors.release(raf);
        }
        
        // Returns each message's block size, header included, in input order.
        ArrayList<Long> sizes = new ArrayList<Long>();
        for( DiskCacheEntry placeholder : placeholders )
        {
            sizes.add(placeholder.getOnDiskSize());
        }
        return sizes;
    }
    
    public int size()
    {
        return mSize;
    }
    
    public void close() throws IOException
    {
        // Closes the handles that are idle in the pool.
        mAccessors.close();
    }
    
    public long fileSize()
    {
        return mFileSize;
    }

    public Iterator<T> iterator()
    {
        return new DiskCacheIterator();
    }


    /**
     * Walks the in-memory chain from the head, holding the locks of the current and the previous
     * entry, so both the entry being removed and the one whose next offset is rewritten are held.
     * Must be closed to release those locks.
     */
    private class DiskCacheIterator implements Iterator<T>
    {
        private DiskCacheEntry mPrev;
        private DiskCacheEntry mCurrent;

        DiskCacheIterator()
        {
            mPrev = null;
            mCurrent = mListHead;
            // A second iterator created meanwhile blocks here until this one has moved two entries
            // past the head or been closed.
            mCurrent.lock();
        }

        public boolean hasNext()
        {
            // Reads only the in-memory link; no file access.
            return (mCurrent.mNext != null);
        }

        public MessageCache.Entry<T> next()
        {
            if( !hasNext() )
            {
                throw new NoSuchElementException( "Already at the end of the list" );
            }
            // Locks the next entry before stepping, then unlocks the entry two steps back, so at
            // most two entries are held at once.
            mCurrent.mNext.lock();
            DiskCacheEntry oldPrev = mPrev;
            mPrev = mCurrent;
            mCurrent = mCurrent.mNext;
            if( oldPrev != null )
            {
                oldPrev.unlock();
            }
            return mCurrent;
        }

        /**
         * Unlinks the current entry by rewriting the previous entry's next offset on disk and in
         * memory, frees its block, then steps back so a following next() returns the entry after
         * the removed one. Needs a next() since creation or the last remove(), as mPrev must be
         * set.
         */
        public void remove()
        {
            RandomAccessFile raf = null;
            try
            {
                raf = mAccessors.get();
                DiskCacheEntry next = mCurrent.mNext;
                raf.seek(mPrev.mFilePointer);
                if( next == null )
                {
                    raf.writeLong(0);
                    mPrev.mNext = null;
                }
                else
                {
                    raf.writeLong(next.mFilePointer);
                    mPrev.mNext = next;
                }
                // The block is freed only after the previous entry no longer points at it.
                free(raf, mCurrent.mFilePointer);
                mSize--;
                mCurrent.unlock();
                // The previous entry is already locked, so stepping back takes no new lock; with
                // mPrev cleared only this one lock is held.
                mCurrent = mPrev;
                mPrev = null;
            }
            catch( IOException ex )
            {
                CAT.errorUnexpected( "Backing cache file failed", ex );
                // File errors surface as an unchecked exception, since remove() declares none.
                throw new IllegalArgumentException( ex );
            }
            finally
            {
                mAccessors.release(raf);
            }
        }

        public void close()
        {
            // Each field is nulled after its unlock, so a second call releases nothing more.
            if( mCurrent != null )
            {
                mCurrent.unlock();
                mCurrent = null;
            }
            if( mPrev != null )
            {
                mPrev.unlock();
                mPrev = null;
            }
        }

        /**
         * Releases any held locks if the iterator is collected without close().
         */
        protected void finalize() throws Throwable
        {
            super.finalize();
            close();
        }
    }

    /**
     * In-memory node for one block; id, class and size are kept here so iterating needs no file
     * reads.
     */
    private final class DiskCacheEntry implements MessageCache.Entry<T>
    {
        private final long                   mFilePointer;
        /**
         * One permit and not reentrant: a thread that locks the same entry twice blocks on itself.
         */
        private final Semaphore              mLock = new Semaphore(1);
        private transient DiskCacheEntry     mNext;
        private transient UUID               mMsgid;
        private transient Class<? extends IContentBlock>     mClazz;
        /**
         * Block size including the 24-byte header; -1 until known.
         */
        private transient long               mDiskSize;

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
         * Reads this block's next offset; 0 ends the list, otherwise it builds the next node,
         * reads its size and deserializes its whole message to get the id and class.
         */
        DiskCacheEntry loadNext(RandomAccessFile raf) throws IOException
        {
            assert mNext == null : "this should only be called when loading a new 'next'";
            raf.seek(this.mFilePointer);
            long offset = raf.readLong();
            if( offset == 0 )
            {
                mNext = null;
            }
            else
            {
                mNext = new DiskCacheEntry(offset);
                raf.seek( mNext.mFilePointer + SIZE_OFFSET );
                mNext.mDiskSize = raf.readLong();
                Message<T> msg = mNext.getCachedData(raf);
                mNext.mMsgid = msg.getMsgid();
                mNext.mClazz = (Class<? extends IContentBlock>)msg.getMessageContent().getClass();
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
         * Borrows a pooled handle for the read and returns it even when reading fails.
         */
        public Message<T> getCachedData() throws IOException
        {
            RandomAccessFile raf = null;
            try
            {
                raf = mAccessors.get();
                return this.getCachedData(raf);
            }
            finally
            {
                mAccessors.release( raf );
            }
        }

        @SuppressWarnings("unchecked") 
        private Message<T> getCachedData(RandomAccessFile raf) throws IOException
        {
            raf.seek( mFilePointer + DATA_OFFSET );
            // The payload spans the block minus its header, e.g. 76 bytes for a 100-byte block.
            return (Message<T>)DiskMessageCache.read(new RandomAccessInputStream(raf, mDiskSize - DATA_OFFSET));
        }
    }

    /**
     * Immutable record of one free region: its start offset and its length including its header.
     */
    private static final class DataBlock
    {
        private final long mFilePointer;
        private final long mSize;

        public DataBlock( long filePointer, long size )
        {
            mFilePointer = filePointer;
            mSize = size;
        }

        public long getFilePointer()
        {
            return mFilePointer;
        }

        public long getSize()
        {
            return mSize;
        }
    }
    
    /**
     * Takes a free region of exactly entrySize, or else one with room for entrySize plus a 24-byte
     * header for the leftover; if neither exists the file grows by entrySize + 24 + 1 MiB. The
     * chosen region leaves the free map, any remainder is re-registered and stamped free, and the
     * region's start is returned.
     */
    private synchronized long allocate(RandomAccessFile raf, long entrySize) throws IOException
    {
        DataBlock free = null;
        for( DataBlock b : mFreeBlocks.values() )
        {
            // An exact fit wins at once; otherwise the first large-enough region met in map order
            // is kept, not necessarily the smallest.
            if( b.getSize() == entrySize )
            {
                free = b;
                break;
            }
            // A region larger than entrySize by less than 24 bytes is skipped, since its remainder
            // could not hold a header.
            if( (free == null) && (b.getSize() >= (entrySize+ENTRY_HEADER_SIZE)) )
            {
                free = b;
            }
        }
        if( free == null )
        {
            // append to the end
            // Grow 1Mb at a time
            free = new DataBlock( raf.length(), entrySize+ENTRY_HEADER_SIZE+(1024*1024) );
            // Example: asking for 100 bytes at file length 5000 adds a 1048700-byte region at 5000
            // and leaves a 1048600-byte free block at 5100.
            raf.setLength(raf.length()+free.getSize());
        }
        long freePointer = free.getFilePointer();
        long freeSize = free.getSize();
        mFreeBlocks.remove( freePointer );
        if( freeSize != entrySize )
        {
            // This will be partially reused
            long leftoverPointer = freePointer+entrySize;
            long leftoverSize = freeSize-entrySize;
            mFreeBlocks.put(leftoverPointer, new DataBlock(leftoverPointer, leftoverSize));
            raf.seek(leftoverPointer);
            // The leftover is marked free on disk so the constructor's scan can step over it by
            // its size.
            raf.writeLong( -1 ); // next
            raf.writeLong( -1 );
            raf.writeLong( leftoverSize );
        }
        return freePointer;
    }

    /**
     * Marks the block at pointer free, absorbing free regions that start right at its end; the
     * region before it is not checked. Example: freeing 200 bytes at 1000 with a free 50-byte
     * block at 1200 records one free block of 250 at 1000.
     */
    private synchronized void free(RandomAccessFile raf, long pointer) throws IOException
    {
        raf.seek(pointer+SIZE_OFFSET);
        long freedSize = raf.readLong();
        // mFileSize drops by the entry's own size only, before merging adds any free space.
        mFileSize -= freedSize;
        // Now check adjacent blocks to see if they are free
        DataBlock adjacent;
        while( (adjacent = mFreeBlocks.remove(pointer+freedSize)) != null )
        {
            freedSize += adjacent.getSize();
        }
        mFreeBlocks.put(pointer, new DataBlock(pointer, freedSize));
        raf.seek(pointer);
        raf.writeLong( -1 ); // next
        raf.writeLong( -1 );
        raf.writeLong( freedSize );
    }

    /**
     * Keeps idle RandomAccessFile handles on the cache file; each borrower gets its own handle and
     * file position, so a seek followed by reads is not moved by another thread's use.
     */
    private static final class FilePool
    {
        private final File mFile;
        private final LinkedList<RandomAccessFile> mAccessors = new LinkedList<RandomAccessFile>();

        public FilePool( File file )
        {
            mFile = file;
        }

        public synchronized RandomAccessFile get() throws IOException
        {
            RandomAccessFile raf = mAccessors.poll();
            return (raf == null) ? new RandomAccessFile(mFile, "rw") : raf;
        }

        public synchronized void release( RandomAccessFile raf )
        {
            // A null handle is ignored, so finally blocks can release a variable that was never
            // assigned.
            if( raf != null )
            {
                mAccessors.offer( raf );
            }
        }

        /**
         * Closes only the handles idle in the pool at the time of the call.
         */
        public void close()
        {
            for( RandomAccessFile raf : mAccessors )
            {
                try
                {
                    raf.close();
                }
                catch( IOException e )
                {
                    CAT.errorUnexpected( "cannot close accessor", e );
                }
            }
        }
    }
    
    /**
     * Serializes agent, host and content, each behind a presence flag, through a deflating stream;
     * read() must take them in the same order.
     */
    @SuppressWarnings( "unchecked" )
    private static void write(Message<? extends IContentBlock> message, OutputStream out) throws IOException
    {
        ObjectOutputStream oos = new ObjectOutputStream( new DeflaterOutputStream(out) );
        try
        {
            maybeWrite(oos, message.getAgent());
            maybeWrite(oos, message.getHost());
            maybeWrite(oos, message.getMessageContent());
        }
        finally
        {
            // Closing finishes the deflated stream so all bytes reach out; on the
            // ByteArrayOutputStream used by add() that close has no effect.
            CommonFileUtil.close( oos );
        }
    }

    private static void maybeWrite(ObjectOutputStream out, Serializable value) throws IOException
    {
        out.writeBoolean( value != null );
        if( value != null )
        {
            out.writeObject( value );
        }
    }

    /**
     * Inflates and deserializes the three fields written by write() and wraps them in a Message
     * typed by the content: upstream content gives an upstream message, and any other content is
     * cast to downstream.
     */
    private static Message<? extends IContentBlock> read(InputStream in) throws IOException
    {
        ObjectInputStream ois = new ObjectInputStream( new InflaterInputStream(in) );
        try
        {
            IAgent agent = (IAgent)maybeRead(ois);
            IHost host = (IHost)maybeRead(ois);
            IContentBlock content = (IContentBlock)maybeRead(ois);
            if( content instanceof IUpstreamContentBlock )
            {
                return new Message<IUpstreamContentBlock>((IUpstreamContentBlock)content, host, agent);
            }
            return new Message<IDownstreamContentBlock>((IDownstreamContentBlock)content, host, agent);
        }
        finally
        {
            CommonFileUtil.close( ois );
        }
    }

    private static Object maybeRead(ObjectInputStream ois) throws IOException
    {
        try
        {
            return ois.readBoolean() ? ois.readObject() : null;
        }
        catch( ClassNotFoundException ex )
        {
            // A class missing on the reading side becomes an IOException with the original as
            // cause, which the cache constructor handles like any other corruption.
            CAT.ignoreException( "Rethrown as an IOException", ex );
            IOException wrapper = new IOException( "Cannot read object written to cache" );
            wrapper.initCause(ex);
            throw wrapper;
        }
    }
}
