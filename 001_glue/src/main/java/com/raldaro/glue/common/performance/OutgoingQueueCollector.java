package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.comms.queues.OutgoingQueueMetricsListener;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A collector of outgoing queue data.
 */
public class OutgoingQueueCollector
    implements Collector, OutgoingQueueMetricsListener
{
    /**
     * The outgoing queue.
     */
    private final OutgoingQueue mQueue;

    /**
     * Caching operation statistics lock.
     */
    private final Object mCacheOpLock = new Object();

    /**
     * The number of caching operations initiated.
     */
    private long mCacheOpCount = 0;

    /**
     * The number of milliseconds spent performing caching operations.
     */
    private long mCacheOpTime = 0;

    /**
     * The number of messages involved with caching operations.
     */
    private long mCacheOpSize = 0;

    /**
     * The serialized message size.
     */
    private long mMessageSize = 0;


    /**
     * Buffering operation statistics lock.
     */
    private final Object mBufferOpLock = new Object();

    /**
     * The number of buffer operations initiated.
     */
    private long mBufferOpCount = 0;

    /**
     * The number of milliseconds spent performing buffer operations.
     */
    private long mBufferOpTime = 0;

    /**
     * The number of messages involved with buffer operations.
     */
    private long mBufferOpSize = 0;


    /**
     * Message drop operation statistics lock.
     */
    private final Object mRemoveOpLock = new Object();

    /**
     * The number of message drop operations initiated.
     */
    private long mRemoveOpCount = 0;

    /**
     * The number of milliseconds spent performing message drop operations.
     */
    private long mRemoveOpTime = 0;

    /**
     * The number of messages involved with message drop operations.
     */
    private long mRemoveOpSize = 0;


    /**
     * A count of dropped messages.
     */
    private final AtomicLong mDiscardedMessages = new AtomicLong(0);

    /**
     * Generate an instance for the given queue.
     */
    public OutgoingQueueCollector(final OutgoingQueue queue)
    {
        mQueue = queue;
    }

    /** {@inheritDoc} */
    public void startDataCollection()
    {
        mQueue.addListener(this);
    }

    /** {@inheritDoc} */
    public void stopDataCollection()
    {
        mQueue.removeListener(this);
    }

    /** {@inheritDoc} */
    public void addTransformedData(final DataTransform xform, final long elapsed, final long timestamp)
    {
        // Get the current queue state.
        Long discarded = mDiscardedMessages.getAndSet(0);
        // Size and disk space are instantaneous readings, not sums over the period, so they are
        // never reset.
        int size = mQueue.getSize();
        long space = mQueue.getCurrentDiskSpace();

        // Report on the size, space, and the operation statistics.
        xform.pushNode("FglamOutgoingQueue");
        xform.processValue("name", null, elapsed, timestamp, mQueue.getName());
        xform.processValue("size", null, elapsed, timestamp, size);
        xform.processValue("space", Unit.BYTE.getNameToken(), elapsed, timestamp, space);
        // Values are reported and reset while holding the lock, so no operation recorded by
        // messagesCached can slip between the read and the reset.
        synchronized (mCacheOpLock)
        {
            xform.processValue("cacheOpSize", Unit.COUNT.getNameToken(), elapsed, timestamp, mCacheOpSize);
            xform.processValue("cacheOpTime", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mCacheOpTime);
            xform.processValue("cacheOpCount", Unit.COUNT.getNameToken(), elapsed, timestamp, mCacheOpCount);
            xform.processValue("cachedMessageSize", Unit.BYTE.getNameToken(), elapsed, timestamp, mMessageSize);
            mCacheOpSize = 0;
            mCacheOpTime = 0;
            mCacheOpCount = 0;
            mMessageSize = 0;
        }
        synchronized (mBufferOpLock)
        {
            xform.processValue("bufferOpSize", Unit.COUNT.getNameToken(), elapsed, timestamp, mBufferOpSize);
            xform.processValue("bufferOpTime", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mBufferOpTime);
            xform.processValue("bufferOpCount", Unit.COUNT.getNameToken(), elapsed, timestamp, mBufferOpCount);
            mBufferOpSize = 0;
            mBufferOpCount = 0;
            mBufferOpTime = 0;
        }
        synchronized (mRemoveOpLock)
        {
            xform.processValue("removeOpSize", Unit.COUNT.getNameToken(), elapsed, timestamp, mRemoveOpSize);
            xform.processValue("removeOpTime", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mRemoveOpTime);
            xform.processValue("removeOpCount", Unit.COUNT.getNameToken(), elapsed, timestamp, mRemoveOpCount);
            mRemoveOpSize = 0;
            mRemoveOpTime = 0;
            mRemoveOpCount = 0;
        }
        // The numeric value is unboxed from the Long captured at the top of the method.
        xform.processValue("discardedMessages", Unit.COUNT.getNameToken(), elapsed, timestamp, discarded.longValue());
        xform.popNode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void messagesCached(Collection<Long> sizes, long time)
    {
        synchronized (mCacheOpLock)
        {
            mCacheOpCount += 1;
            mCacheOpTime += time;
            // The message count grows by the number of sizes given, while mMessageSize adds each
            // size; for example, sizes 100 and 250 add 2 messages and 350 bytes.
            mCacheOpSize += sizes.size();
            for (Long size : sizes)
            {
                mMessageSize += size;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void messagesBuffered(int count, long time)
    {
        synchronized (mBufferOpLock)
        {
            // Every call is one operation whatever its count, so dividing bufferOpSize by
            // bufferOpCount gives the average number of messages per operation.
            mBufferOpCount += 1;
            mBufferOpTime += time;
            mBufferOpSize += count;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void messagesRemoved(int count, long time)
    {
        synchronized (mRemoveOpLock)
        {
            mRemoveOpCount += 1;
            mRemoveOpTime += time;
            mRemoveOpSize += count;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void messagesDiscarded(int count)
    {
        // An atomic counter is used here instead of a lock, since only one value has to stay
        // consistent.
        mDiscardedMessages.addAndGet(count);
    }
}
