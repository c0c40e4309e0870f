package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogOncePolicy;
import com.raldaro.glue.common.comms.filters.FilterCollection;
import com.raldaro.glue.common.comms.filters.MessageIdFilter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyData;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;

/**
 * Generic cached outgoing queue implementation.
 * 
 */
public class CachedOutgoingQueue<T extends IContentBlock> implements CachedOutgoingQueueMBean, OutgoingQueue<T>
{
    // Policy
    private static final LoggingPolicy POLICY = new LoggingPolicy();
    
    // Log category
    private static final LogCategory CAT = LogCategory.getInstance(CachedOutgoingQueue.class, POLICY);
            
    /**
     * Value that means there is no limit.
     */
    private static final int NO_VALUE = -1;

    /**
     * The cache for the messages this queue holds.
     */
    private final MessageCache<T> mCache;

    /**
     * The buffer that stores individual messages as they come in, allowing them to quickly be added to the 
     * backing cache.  This buffer is only used when the buffered flag is set to <code>true</code>.  SoftReference 
     * are used here so that the garbage collector may reclaim buffered messages under memory pressure.
     */
    private final LinkedBlockingQueue<SoftReference<Message<T>>> mBuffer = new LinkedBlockingQueue<SoftReference<Message<T>>>();

    /**
     * List of filters to apply to messages as they are added or removed from the 
     * queue.
     */
    private final FilterCollection<IContentBlock> mFilters = new FilterCollection<IContentBlock>();
    
    /**
     * The queue listeners.
     */
    private final HashSet<OutgoingQueueListener> mListeners = new HashSet<OutgoingQueueListener>();
    
    /**
     * Optional message pusher.
     */
    private final MessagePusher<T> mPusher;
    
    /**
     * Boolean flag that indicates if the queue has been shutdown.
     */
    private final AtomicBoolean mShutDown = new AtomicBoolean(false);
    
    /**
     * This queue's name.
     */
    private final String mName;

    /**
     * The maximum size of the queue.
     */
    private int mMaxQueueSize;

    /**
     * The maximum disk space used by the queue.
     */
    private long mMaxDiskSpace;

    /**
     * Configuration flag for the queue's buffering behavior.
     */
    private boolean mBufferMessages;
    
    /**
     * The worker thread that moves messages from the buffer into the underlying 
     * cache.
     */
    private Thread mWorker = null;
    
    /**
     * Creates a new queue with the given name, cache, and configuration.
     * 
     * @param name The queue's name, which must be valid for JMX.  No other queue
     *        may use this name as well.
     * @param cache The cache for the queue, which should have not been previously
     *        used and have a unique cache location associated with it.
     * @param cfg The configuration to use with the queue, which may be <code>null</code>
     *        and will be used to set the various configuration parameter of the queue.
     */
    public CachedOutgoingQueue(String name, MessageCache<T> cache, GlueConfig.OutgoingQueueConfig cfg)
    {
        this(name, cache, cfg, null);
    }
    
    /**
     * Creates a new queue with the given name, cache, and configuration with an optional message
     * pusher to send messages elsewhere.
     * 
     * @param name The queue's name, which must be valid for JMX.  No other queue
     *        may use this name as well.
     * @param cache The cache for the queue, which should have not been previously
     *        used and have a unique cache location associated with it.
     * @param cfg The configuration to use with the queue, which may be <code>null</code>
     *        and will be used to set the various configuration parameter of the queue.
     * @param pusher The message pusher to use to send messages elsewhere, which may be 
     *        <code>null</code> if the queue only manages the messages locally.
     */
    public CachedOutgoingQueue(String name, MessageCache<T> cache, GlueConfig.OutgoingQueueConfig cfg, MessagePusher<T> pusher)
    {
        // Assign our name
        mName = name;
        
        // Configure the queue
        if (cfg == null) 
        {
            mMaxQueueSize = NO_VALUE;
            mMaxDiskSpace = NO_VALUE;
            mBufferMessages = false;    
        }
        else
        {
            mMaxQueueSize = cfg.getMaxQueueSize();
            mMaxDiskSpace = cfg.getMaxDiskSpace();
            mBufferMessages = cfg.isBuffered();
        }
        
        // Assign cache
        mCache = cache;
        
        // Set default filters
        mFilters.add(new MessageIdFilter<IContentBlock>());
        
        // Assign pusher
        mPusher = pusher;
    }
    
    /**
     * {@inheritDoc}
     */
    public String getName()
    {
        return mName;
    }

    /**
     * {@inheritDoc}
     */
    public void shutdown()
    {
        // The flag is set before the worker is interrupted so that its loop condition sees
        // shutdown once take() throws or returns. Messages still in the buffer are not moved to
        // the cache.
        mShutDown.set(true);
        synchronized (this)
        {
            if (mWorker != null)
            {
                try
                {
                    // Joining while holding this monitor blocks addMessagesToBuffer from starting
                    // a new worker until the current one has ended.
                    mWorker.interrupt();
                    mWorker.join();
                }
                catch (InterruptedException e)
                {
                    CAT.debug("Interrupted waiting for worker thread to finish", e);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void close()
    {
        // Shutdown is skipped if it already ran; the cache is closed either way.
        if (mShutDown.get() == false)
        {
            this.shutdown();
        }
        try
        {
            CAT.log("closingCacheFile");
            
            mCache.close();
        }
        catch (IOException ex)
        {
            CAT.ignoreException("Underlying cache failed but it was being closed anyway", ex);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public int getMaxQueueSize()
    {
        return mMaxQueueSize;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxQueueSize(int maxQueueSize)
    {
        mMaxQueueSize = maxQueueSize;
    }

    /**
     * {@inheritDoc}
     */
    public long getMaxDiskSpace()
    {
        return mMaxDiskSpace;
    }

    /**
     * {@inheritDoc}
     */
    public void setMaxDiskSpace(long maxDiskSpace)
    {
        mMaxDiskSpace = maxDiskSpace;
    }
    
    /**
     * {@inheritDoc}
     */
    public long getCurrentDiskSpace()
    {
        return mCache.fileSize();
    }
    
    /**
     * {@inheritDoc}
     */
    public String getMBeanName()
    {
        return "type=OutgoingQueue" + ",name=" + MBeanUtils.convertValueToObjectNameCompilance(mName);
    }
    
    /**
     * {@inheritDoc}
     */
    public void addFilter(MessageFilter<IContentBlock> f)
    {
        mFilters.add(f);
    }

    /**
     * {@inheritDoc}
     */
    public void removeFilter(MessageFilter<IContentBlock> f)
    {
        mFilters.remove(f);
    }

    /**
     * {@inheritDoc}
     */
    @Nonnull
    public List<Message<T>> getMessages(int count)
    {
        // Do stats
        long start = System.currentTimeMillis();
        
        // Adjust count
        int batchSize = (count == -1 ? this.getSize() : count);
        
        // Create list to hold batch
        List<Message<T>> outbound = new ArrayList<Message<T>>(batchSize);
        
        // First get all the data that needs to be pulled off disk
        MessageCache.Iterator<T> iter = mCache.iterator();
        try
        {
            // Every entry read is removed from the cache, even when reading it fails. Unreadable
            // data is logged and dropped rather than blocking the head of the cache for good.
            for (int i = 0 ; i < batchSize && iter.hasNext() ; i++)
            {
                // Get the entry
                MessageCache.Entry<T> entry = iter.next();
                        
                // Now try to pull data from the cache and add it on
                try
                {
                    outbound.add(entry.getCachedData());
                }
                catch (IOException e)
                {
                    CAT.log("cannotReadCachedData", new Object[] { entry.getCachedClass().getSimpleName(), entry.getMsgid() }, e);
                }
                finally
                {
                    // Always remove the data from the cache
                    iter.remove();
                }
            }
        }
        finally
        {
            iter.close();
        }
        
        // Now that the cache has been updated, grab some of the messages out
        // of the queue buffer
        ArrayList<SoftReference<Message<T>>> drained = new ArrayList<SoftReference<Message<T>>>();
        // The buffer fills only what is left of the batch once cached messages are read. When
        // count is -1, batchSize is taken from getSize() before the cache is read, so items
        // buffered after that point wait for a later call.
        mBuffer.drainTo(drained, batchSize - outbound.size());
        
        // Now convert from references
        int discarded = 0;
        for (SoftReference<Message<T>> ref : drained)
        {
            Message<T> msg = ref.get();
            // A cleared SoftReference means the collector reclaimed the message under memory
            // pressure. It is counted as discarded and not returned.
            if (msg == null)
            {
                // Data pitched
                discarded++;
            }
            else
            {
                // Add it to the list
                outbound.add(msg);
                
                // Clear reference
                ref.clear();
            }
        }
        
        // Log that we pitched some messages
        POLICY.logMessagesDiscarded(discarded);
        
        // Publish stats
        long duration = System.currentTimeMillis() - start;
        // Listeners see the count from before filtering, so messages the filters later drop are
        // still reported as removed; by then they are gone from the cache and buffer anyway.
        for (OutgoingQueueListener l : this.getListeners())
        {
            l.messagesRemoved(outbound.size(), duration);
            l.messagesDiscarded(discarded);
        }
        
        // Always run through the filters to ensure that we only return the correct messages
        Iterator<Message<T>> iterator = outbound.iterator();
        // Filters run after removal, so a message that fails canBeReturned is consumed and never
        // returned to the caller.
        while (iterator.hasNext())
        {
            Message<T> m = iterator.next();
            if (mFilters.canBeReturned(m) == false)
            {
                iterator.remove();
            }
        }
        
        return outbound;
    }

    /**
     * {@inheritDoc}
     */
    public boolean cancelMessage(UUID msgid)
    {
        // Publish state
        long start = System.currentTimeMillis();
        
        // Attempt to delete the message if it is known
        MessageCache.Iterator<T> cacheIter = mCache.iterator();
        try
        {
            while (cacheIter.hasNext())
            {
                MessageCache.Entry<T> entry = cacheIter.next();
                if (entry.getMsgid().equals(msgid))
                {
                    // Remove from the cache
                    cacheIter.remove();
                    
                    // Log removal to listeners
                    long duration = System.currentTimeMillis() - start;
                    for (OutgoingQueueListener l : this.getListeners())
                    {
                        l.messagesRemoved(1, duration);
                    }
                    
                    return true;
                }
            }
        }
        finally
        {
            cacheIter.close();
        }
        
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public void addMessage(Message<T> m)
    {
        this.addMessages(Arrays.asList(m));
    }

    /**
     * {@inheritDoc}
     */
    public void addMessages(Collection<Message<T>> messages)
    {
        // If the queue has been shutdown, then don't add messages
        if (mShutDown.get() == true)
        {
            // Queue has been shutdown, so reject message addition
            CAT.log("shutdown");
            
            return;
        }
        
        // First remove all the messages we don't care about and place the rest 
        // in the storage
        ArrayList<Message<T>> toAdd = new ArrayList<Message<T>>(messages.size());
        for (Message<T> msg : messages)
        {
            // Apply the filter
            if (mFilters.canBeAdded(msg) == false)
            {
                continue;
            }
            
            // Send messages elsewhere
            if (mPusher != null && mPusher.canPush(msg) == true)
            {
                // Push message, skipping buffering
                mPusher.push(msg, this);
                continue;
            }
            
            // Add onto add list
            toAdd.add(msg);
        }
        
        // Add messages to the cache or buffer
        List<Message<T>> remaining;
        // In buffered mode, adding messages does not touch the cache directly; the worker writes
        // them later. Only messages the buffer rejects count as discarded here.
        if (mBufferMessages == true)
        {
            remaining = this.addMessagesToBuffer(toAdd);
        }
        else
        {
            // Add everything to the cache and set remaining to empty
            this.addMessagesToCache(toAdd);
            remaining = Collections.emptyList();
        }
        
        // Publish stats
        for (OutgoingQueueListener l : this.getListeners())
        {
            l.messagesDiscarded(remaining.size());
        }
        POLICY.logMessagesDiscarded(remaining.size());
    }
    
    /**
     * {@inheritDoc}
     */
    public void requeueMessages(List<Message<T>> messages)
    {
        // Check buffered
        if (mBufferMessages)
        {
            // Anything the buffer did not take is written straight to the cache, so requeued
            // messages are never discarded the way addMessages discards them.
            messages = addMessagesToBuffer(messages);
        }
        
        // Add what is left to the cache
        addMessagesToCache(messages);
    }
    
//-------------------------------------------------------------------------
// Section: Internal (Worker)
//-------------------------------------------------------------------------
    /**
     * The worker responsible for queuing up the messages asynchronously from 
     * when they are added.
     */
    private final class Worker implements Runnable
    {
        /**
         * {@inheritDoc}
         */
        public void run()
        {
            // Run
            CAT.debug("Started worker thread to used to cache messages");
            ArrayList<Message<T>> buffered = new ArrayList<Message<T>>();
            ArrayList<SoftReference<Message<T>>> drained = new ArrayList<SoftReference<Message<T>>>();
            try
            {
                // Shutdown in another thread will send interrupt here
                while (!mShutDown.get())
                {
                    // Wait for first message
                    CAT.debug2("Waiting for messages to arrive in buffer");
                    // take() blocks until at least one reference arrives and is where the shutdown
                    // interrupt ends the loop. drainTo then batches whatever else is waiting into
                    // a single cache write.
                    drained.add(mBuffer.take());
                    
                    // Now grab rest from drain.
                    mBuffer.drainTo(drained);
                    
                    // Now convert from references
                    int discarded = 0;
                    for (SoftReference<Message<T>> ref : drained)
                    {
                        Message<T> msg = ref.get();
                        if (msg == null)
                        {
                            // Data pitched
                            discarded++;
                        }
                        else
                        {
                            // Add it to the list
                            buffered.add(msg);
                            
                            // Clear reference
                            ref.clear();
                        }
                    }
                    
                    // Log stats
                    POLICY.logMessagesDiscarded(discarded);
                    for( OutgoingQueueListener l : getListeners() )
                    {
                        l.messagesDiscarded(discarded);
                    }
                    
                    // Move buffered messages into the cache
                    CAT.debug2("Moving " + buffered.size() + " messages into cache");
                    // addMessagesToCache can trim this list in place when over the size limit, so
                    // it is cleared every pass whatever it holds.
                    addMessagesToCache(buffered);
                    
                    // Clear lists
                    buffered.clear();
                    drained.clear();
                }
            }
            catch (InterruptedException e)
            {
                // This is okay
                CAT.debug("Interrupted, stopping worker thread", e);
            }
            CAT.debug("Worker thread shut down with " + mBuffer.size() + " messages still buffered");
        }
    }
    
//-------------------------------------------------------------------------
// Section: Internal (Add)
//-------------------------------------------------------------------------
    /**
     * Adds given messages into the cache and then cleans up older 
     * messages.
     * 
     * @param toAdd The buffered messages to add.
     */
    private void addMessagesToCache(List<Message<T>> toAdd)
    {
        // Log stats
        long start = System.currentTimeMillis();
        
        // Add only if needed
        int remainingSpace = (mMaxQueueSize == NO_VALUE ? toAdd.size() : mMaxQueueSize - mCache.size());
        
        // Log how many messages are removed.
        int messagesRemoved = 0;
        
        // This will drop the sample requests off the buffer
        // if the lower bound was exceeded.
        Iterator<Message<T>> iter = toAdd.iterator();
        // This loop only drops sample requests from the incoming batch and never adjusts
        // remainingSpace, because each removal shrinks toAdd.size() instead. With a limit of 10, a
        // cache of 8 and 5 incoming messages, remainingSpace is 2, and it stops once toAdd is down
        // to 2 or the batch runs out of sample requests.
        while ((remainingSpace < toAdd.size()) && (iter.hasNext()))
        {
            Message<T> m = iter.next();
            if (isSampleRequest(m.getMessageContent().getClass()))
            {
                iter.remove();
                messagesRemoved++;
            }
        }
        
        // Remove sample requests from the cache if lower bound is still exceeded.
        MessageCache.Iterator<T> cacheIter = mCache.iterator();
        try
        {
            // Unlike the batch loop, removing a cached entry frees a slot, so remainingSpace grows
            // by one for each sample request evicted from the cache, and the loop ends once the
            // rest of the batch fits.
            while ((remainingSpace < toAdd.size()) && (cacheIter.hasNext()))
            {
                MessageCache.Entry<T> entry = cacheIter.next();
                if (isSampleRequest(entry.getCachedClass()))
                {
                    cacheIter.remove();
                    remainingSpace++;
                    messagesRemoved++;
                }
            }
        }
        finally
        {
            cacheIter.close();
        }
        
        // When dropping sample requests still leaves too little room, the tail of the batch is cut
        // so earlier messages are kept. If remainingSpace is negative, because the cache is
        // already over a lowered limit, the whole batch is cut.
        if (remainingSpace < toAdd.size())
        {
            // Get messages that will be removed
            List<Message<T>> removed = toAdd.subList(Math.max(0, remainingSpace), toAdd.size());
            messagesRemoved += removed.size();
            
            // Toss them
            removed.clear();
        }

        // Write the messages
        Collection<Long> sizes = mCache.add(toAdd);
        
        // Depending upon how much data we needed to add, we'll need 
        // to dislodge some data if it overflowed
        long diskOverflow = (mMaxDiskSpace == NO_VALUE ? 0 : mCache.fileSize() - mMaxDiskSpace);
        if (diskOverflow > 0)
        {
            // We need to remove some stuff, so remove sample 
            // request messages first
            cacheIter = mCache.iterator();
            try
            {
                // Sample requests are evicted first, in cache iteration order, taking each entry's
                // on-disk size off the overflow until it is zero or below.
                while (diskOverflow > 0 && cacheIter.hasNext())
                {
                    MessageCache.Entry<T> entry = cacheIter.next();
                    if (isSampleRequest(entry.getCachedClass()))
                    {
                        // Drop by size
                        diskOverflow -= entry.getOnDiskSize();
                        
                        // Drop from cache
                        cacheIter.remove();
                        
                        // Log
                        messagesRemoved++;
                    }
                }
            }
            finally
            {
                cacheIter.close();
            }
            
            // Now for any other message
            cacheIter = mCache.iterator();
            try
            {
                // Any entry still in the cache may now be evicted, so messages just added can go
                // too. This may not shrink the file itself, which matches the MBean note that the
                // file may exceed its maximum.
                while (diskOverflow > 0 && cacheIter.hasNext())
                {
                    MessageCache.Entry<T> entry = cacheIter.next();
                    
                    // Drop by size
                    diskOverflow -= entry.getOnDiskSize();
                    
                    // Drop from cache
                    cacheIter.remove();
                    
                    // Log
                    messagesRemoved++;
                }
            }
            finally
            {
                cacheIter.close();
            }
        }
        
        
        // Log stats
        long duration = System.currentTimeMillis() - start;
        for (OutgoingQueueListener l : this.getListeners())
        {
            l.messagesCached(sizes, duration);
            l.messagesDiscarded(messagesRemoved);
        }
        POLICY.logMessagesRemoved(messagesRemoved);
    }

    /**
     * {@inheritDoc}
     */
    public void addListener(OutgoingQueueListener listener)
    {
        synchronized (mListeners)
        {
            mListeners.add(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void removeListener(OutgoingQueueListener listener)
    {
        synchronized (mListeners)
        {
            mListeners.remove(listener);
        }
    }
    
    /**
     * Returns a snapshot copy of the current listeners.
     */
    private Collection<OutgoingQueueListener> getListeners()
    {
        synchronized (mListeners)
        {
            return new ArrayList<OutgoingQueueListener>(mListeners);
        }
    }
    
    /**
     * Adds the given messages into the buffer as an asynchronous task as 
     * compared to the synchronous behavior of {@link #addMessagesToCache(List)}.
     * 
     * @param toAdd The messages to add.
     * @return The remaining messages that could not be added to the buffer
     */
    private List<Message<T>> addMessagesToBuffer(Collection<Message<T>> toAdd)
    {
        // Record stats
        long start = System.currentTimeMillis();
        
        // Start the worker thread
        synchronized (this)
        {
            // The worker starts lazily on the first buffered add and is never restarted. After
            // shutdown, mWorker stays non-null and addMessages returns early, so no new thread is
            // started.
            if (mWorker == null)
            {
                mWorker = new Thread(new Worker(), "CachedOutgoingQueueWorker");
                mWorker.start();
            }
        }
        
        // Add as many messages to the buffer for asynchronous handling 
        // as possible.
        ArrayList<Message<T>> remaining = new ArrayList<Message<T>>(toAdd);
        Iterator<Message<T>> iter = remaining.iterator();
        int added = 0;
        // The buffer is unbounded, so offer always succeeds here and remaining comes back empty
        // unless that changes.
        while (iter.hasNext() && mBuffer.offer(new SoftReference<Message<T>>(iter.next())))
        {
            iter.remove();
            added++;
        }
        
        // Publish stats
        long duration = System.currentTimeMillis() - start;
        for (OutgoingQueueListener l : this.getListeners())
        {
            l.messagesBuffered(added, duration);
        }
        
        return remaining;
    }
    
    /**
     * Determines if a message is a sample request or not.
     * 
     * @param contentClass The class to check.
     * @return <code>true</code> if the class represents a sample 
     *         request, <code>false</code> otherwise.
     */
    private boolean isSampleRequest(Class<? extends IContentBlock> contentClass)
    {
        if (IProcessSpiSampleRequest.class.isAssignableFrom(contentClass))
        {
            return true;
        }
        if (ITopologyData.class.isAssignableFrom(contentClass))
        {
            return true;
        }
        if (IRawTopologyData.class.isAssignableFrom(contentClass))
        {
            return true;
        }
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public int getSize()
    {
        // This counts buffered references even when their messages have already been reclaimed, so
        // it can overstate how many messages can be retrieved.
        return mCache.size() + mBuffer.size();
    }
    
    /**
     * Logging policy for this class.
     */
    private static class LoggingPolicy implements LogOncePolicy
    {
        /**
         * Frequency of logged messages in MS.
         */
        private static final long LOG_FREQUENCY = 60000*10;
        
        /**
         * These counters add up between log lines. A count above zero triggers logOnce, and the
         * policy allows one line per LOG_FREQUENCY (600000 ms, ten minutes) and then resets the
         * count.
         */
        private final AtomicLong mLastRemovedTime = new AtomicLong(0);
        private final AtomicLong mMessagesRemoved = new AtomicLong(0);
        private final AtomicLong mLastDiscardedTime = new AtomicLong(0);
        private final AtomicLong mMessagesDiscarded = new AtomicLong(0);
        
        public void logMessagesRemoved(long numMessages)
        {
            long removed = mMessagesRemoved.addAndGet(numMessages);
            if (removed > 0)
            {
                CachedOutgoingQueue.CAT.logOnce("removedMessages", new Object[] { removed });
            }
        }

        public void logMessagesDiscarded(long numMessages)
        {
            long discarded = mMessagesDiscarded.addAndGet(numMessages);
            if (discarded > 0)
            {
                CachedOutgoingQueue.CAT.logOnce("pitchedMessages", new Object[] { discarded });
            }
        }
        
        /**
         * @param id Message ID.
         * @param params Parameters.
         * @param throwable Throwable to ignore.
         * @see com.raldaro.common.log.LogOncePolicy#shouldLogMessage(String, String, Object[], Throwable, String)
         */
        @Override
        public boolean shouldLogMessage(String categoryName, String id, Object[] params, Throwable throwable, String source)
        {
            boolean log = true;
            if ("removedMessages".equals(id))
            {
                log = checkAndUpdate(mLastRemovedTime, mMessagesRemoved);
            }
            if ("pitchedMessages".equals(id))
            {
                log = checkAndUpdate(mLastDiscardedTime, mMessagesDiscarded);
            }
            return log;
        }

        private boolean checkAndUpdate(AtomicLong lastTime, AtomicLong count)
        {
            boolean log;
            long now = System.currentTimeMillis();
            synchronized (lastTime)
            {
                // A time of zero means nothing has been logged yet, so the first report always
                // goes out. Locking on the time object makes the check and the reset of both
                // values atomic with each other.
                log = (lastTime.get() == 0) || (now - lastTime.get() > LOG_FREQUENCY);
                if (log)
                {
                    lastTime.set(now);
                    count.set(0);
                }
            }
            return log;
        }

        /**
         * No filtering on raw messages.
         * @param categoryName Name of Category that to log.
         * @param message Message to log.
         * @param throwable Throwable to ignore.
         * @see com.raldaro.common.log.LogOncePolicy#shouldLogRawMessage(java.lang.String, java.lang.String, java.lang.Throwable, java.lang.String)
         */
        @Override
        public boolean shouldLogRawMessage(String categoryName, String message, Throwable throwable, String source)
        {
            return true;
        }
    }
}
