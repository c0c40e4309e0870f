/*
 * Queues outgoing messages, pushing those a pusher accepts and storing the rest in a message
 * cache, optionally through an in-memory buffer of soft references that a background worker drains
 * into the cache. The buffer is shared between callers and the worker: getMessages takes entries
 * first from the cache, then from the buffer, and removes what it takes before applying the return
 * filters. After each cache insert, entries are removed from the front of the cache iterator until
 * the queue no longer overflows. The worker is started lazily under the instance lock on the first
 * buffered add and cancelled on shutdown. A shared logging policy rate-limits discard, removal and
 * cache-size warnings.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogOncePolicy;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.messages.IContentBlock;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;

/**
 * Outgoing queue backed by a {@link MessageCache}.
 * <p>The queue can optionally hold messages in an in-memory buffer before they are moved into the
 * cache by a worker thread.  The buffer is implemented using soft references, so buffered messages
 * may be reclaimed by the garbage collector; such messages are counted as discarded.</p>
 */
public class CachedOutgoingQueue<T extends IContentBlock> extends AbstractOutgoingQueue<T>
        implements CachedOutgoingQueueMBean {

    /**
     * Static, so discard and removal counters add up across every queue instance in the process.
     */
    private final static LoggingPolicy POLICY = new LoggingPolicy();
    private final static LogCategory CAT = LogCategory.getInstance(CachedOutgoingQueue.class, POLICY);

    /**
     * Unbounded, so offer never refuses on capacity; soft references let the collector reclaim
     * buffered messages, which then read back as null.
     */
    private final LinkedBlockingQueue<SoftReference<Message<T>>> mBuffer =
            new LinkedBlockingQueue<SoftReference<Message<T>>>();

    /**
     * Guarded by the instance lock; set once by addMessagesToBuffer and cancelled by shutdown.
     */
    private Future<?> mWorker = null;
    /**
     * One cached thread pool serves the workers of all queues.
     */
    private final static ExecutorService EXECUTOR_SERVICE =
            Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory("CachedOutgoingQueue"));

    /**
     * Constructs a queue with the given name, cache, configuration and pusher.
     *
     * @param name the name of the queue
     */
    public CachedOutgoingQueue(String name, MessageCache<T> cache,
            GlueConfig.OutgoingQueueConfig cfg, MessagePusher<T> pusher) {
        super(name, cache, cfg, pusher);
    }

    @Override
    public void shutdown() {
        super.shutdown();
        // Locked to match the lazy start in addMessagesToBuffer; cancel(true) interrupts the
        // worker's blocking take so its loop ends.
        synchronized (this) {
            if (mWorker != null && !mWorker.isDone()) {
                mWorker.cancel(true);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Nonnull
    public List<Message<T>> getMessages(int count, boolean includeDataMsgs) {
        final long start = System.currentTimeMillis();
        // Integer.MIN_VALUE asks for everything, and getSize counts buffered references too; for
        // example, 5 cached plus 3 buffered gives a batch of 8.
        final int batchSize = count == Integer.MIN_VALUE ? getSize() : count;
        final List<Message<T>> outbound = new ArrayList<Message<T>>(batchSize);
        final MessageCache.Iterator<T> iter = mCache.iterator();
        try {
            // The counter advances for every entry examined, so with includeDataMsgs false a data
            // message still uses a slot and stays in the cache; batch 3 over entries D, C, C
            // returns two messages.
            for (int i = 0; i < batchSize && iter.hasNext(); i++) {
                final MessageCache.Entry<T> entry = iter.next();
                boolean removeMessage = false;
                try {
                    Message<T> msg = entry.getCachedData();
                    if (!msg.isDataMessage() || includeDataMsgs) {
                        outbound.add(msg);
                        removeMessage = true;
                    }
                } catch (final IOException e) {
                    CAT.log("cannotReadCachedData", new Object[]{
                            entry.getCachedClass().getSimpleName(), entry.getMsgid()}, e);
                    // An unreadable entry is removed anyway so later calls do not hit it again.
                    removeMessage = true;
                } finally {
                    if (removeMessage) {
                        iter.remove();
                    }
                }
            }
        } finally {
            // Closed in finally so the cache iterator is released even if reading or removal
            // throws.
            iter.close();
        }

        final ArrayList<SoftReference<Message<T>>> drained
                = new ArrayList<SoftReference<Message<T>>>();
        // Only the slots left after the cache fill come from the buffer, and buffered messages are
        // taken without checking includeDataMsgs.
        this.mBuffer.drainTo(drained, batchSize - outbound.size());
        int discarded = 0;
        for (SoftReference<Message<T>> ref : drained) {
            final Message<T> msg = ref.get();
            if (msg == null) {
                discarded++;
            } else {
                outbound.add(msg);
                // Clearing the reference means a later drain cannot see the same message.
                ref.clear();
            }
        }
        POLICY.logMessagesDiscarded(discarded);
        final long duration = System.currentTimeMillis() - start;
        for (OutgoingQueueMetricsListener l : this.getListeners()) {
            // Listeners get the count before filtering, so it includes messages the filters drop
            // below.
            l.messagesRemoved(outbound.size(), duration);
            l.messagesDiscarded(discarded);
        }

        final Iterator<Message<T>> it = outbound.iterator();
        while (it.hasNext()) {
            Message<T> m = it.next();
            // Messages rejected here have already left the cache and buffer, so they are lost
            // rather than requeued.
            if (!mFilters.canBeReturned(m)) {
                it.remove();
            }
        }
        return outbound;
    }

    /**
     * {@inheritDoc}
     */
    public void addMessages(Collection<Message<T>> messages) {
        // After shutdown the whole batch is ignored and only the log line records it.
        if (this.isShutdown()) {
            CAT.log("shutdown");
        } else {
            final ArrayList<Message<T>> toAdd = new ArrayList<Message<T>>(messages.size());
            for (Message<T> msg : messages) {
                // Only store if it should not be pushed
                if (mFilters.canBeAdded(msg)) {
                    // Messages that fail canBeAdded never reach this point and are dropped without
                    // being counted.
                    if (this.mPusher == null || !this.mPusher.canPush(msg)) {
                        // Cannot be pushed, so add it to the queue for eventual removal
                        toAdd.add(msg);
                    } else {
                        // Push the message to the registered pusher
                        this.mPusher.push(msg, this);
                    }
                }
            }
            final List<Message<T>> remaining;
            if (this.isBufferMessages()) {
                // The buffer returns the messages it refused, and those are counted as discarded
                // below.
                remaining = this.addMessagesToBuffer(toAdd);
            } else {
                this.addMessagesToCache(toAdd);
                remaining = Collections.emptyList();
            }

            for (OutgoingQueueMetricsListener l : this.getListeners()) {
                l.messagesDiscarded(remaining.size());
            }
            POLICY.logMessagesDiscarded(remaining.size());
        }
    }

    /**
     * {@inheritDoc}
     */
    public void requeueMessages(List<Message<T>> messages) {
        // Requeued messages skip the add filters and the pusher; anything the buffer refuses goes
        // straight to the cache.
        if (this.isBufferMessages()) {
            messages = this.addMessagesToBuffer(messages);
        }
        this.addMessagesToCache(messages);
    }


    /**
     * {@inheritDoc}
     * @see CachedOutgoingQueueMBean#getSize()
     */
    public int getSize() {
        // Buffered references are counted even if the collector has already cleared them.
        return super.getSize() + this.mBuffer.size();
    }

    public String getMBeanName() {
        // The queue name is converted so it can be embedded in a JMX object name.
        return "type=OutgoingQueue,name=" + MBeanUtils.convertValueToObjectNameCompilance(mName);
    }

    /**
     * These overrides only delegate, so the methods of CachedOutgoingQueueMBean are implemented in
     * this class.
     */
    public int getMaxQueueSize() {
        return super.getMaxQueueSize();
    }

    public void setMaxQueueSize(int maxQueueSize) {
        super.setMaxQueueSize(maxQueueSize);
    }

    public long getMaxDiskSpace() {
        return super.getMaxDiskSpace();
    }

    public void setMaxDiskSpace(long maxDiskSpace) {
        super.setMaxDiskSpace(maxDiskSpace);
    }

    public long getCurrentDiskSpace() {
        return super.getCurrentDiskSpace();
    }

    /**
     * Moves buffered messages into the cache until the queue is shut down
     */
    private final class Worker implements Runnable {
        /**
         * {@inheritDoc}
         */
        public void run() {
            CAT.debug("Started worker thread to used to cache messages");
            ArrayList<Message<T>> buffered = new ArrayList<Message<T>>();
            ArrayList<SoftReference<Message<T>>> drained
                    = new ArrayList<SoftReference<Message<T>>>();
            try {
                // Shutdown is checked only between batches; while take blocks, only the interrupt
                // from cancel stops the thread.
                while (!CachedOutgoingQueue.this.isShutdown()) {
                    CAT.debug2("Waiting for messages to arrive in buffer");
                    // take blocks until at least one reference arrives, then drainTo grabs
                    // whatever else is queued without waiting, so the cache receives batches.
                    drained.add(CachedOutgoingQueue.this.mBuffer.take());
                    CachedOutgoingQueue.this.mBuffer.drainTo(drained);

                    int discarded = 0;
                    for (SoftReference<Message<T>> ref : drained) {
                        final Message<T> msg = ref.get();
                        if (msg == null) {
                            discarded++;
                        } else {
                            buffered.add(msg);
                            ref.clear();
                        }
                    }
                    POLICY.logMessagesDiscarded(discarded);
                    for (OutgoingQueueMetricsListener l : getListeners()) {
                        l.messagesDiscarded(discarded);
                    }
                    CAT.debug2("Moving " + buffered.size() + " messages into cache");
                    CachedOutgoingQueue.this.addMessagesToCache(buffered);
                    // Both lists are reused across rounds and must be emptied before the next
                    // take.
                    buffered.clear();
                    drained.clear();
                }
            } catch (InterruptedException e) {
                // References still in the buffer stay there and can still be returned by
                // getMessages.
                CAT.debug("Interrupted, stopping worker thread", e);
            }
            CAT.debug("Worker thread shut down with "
                    + CachedOutgoingQueue.this.mBuffer.size() + " messages still buffered");
        }
    }

    private void addMessagesToCache(List<Message<T>> toAdd) {
        final long start = System.currentTimeMillis();
        // The cache returns one size per stored message, which feeds the oversize warning and the
        // listener metrics.
        final Collection<Long> sizes = this.mCache.add(toAdd);
        int messagesRemoved = 0;
        // Check to see if we're overflowing based on these messages
        this.warnForInvalidCacheSizes(sizes);
        MessageCache.Iterator<T> iterator = this.mCache.iterator();
        try {
            // Trimming removes entries in iterator order, possibly including ones just added,
            // until isOverflowing turns false or the cache is empty.
            while (this.isOverflowing() && iterator.hasNext()) {
                iterator.next();
                iterator.remove();
                messagesRemoved++;
            }
        } finally {
            iterator.close();
        }
        final long duration = System.currentTimeMillis() - start;
        for (OutgoingQueueMetricsListener l : this.getListeners()) {
            l.messagesCached(sizes, duration);
            l.messagesDiscarded(messagesRemoved);
        }

        POLICY.logMessagesRemoved(messagesRemoved);
    }

    private void warnForInvalidCacheSizes(Collection<Long> sizes) {
        // Warns only when this add left the queue overflowing and the batch held at most 20
        // messages.
        if (this.isOverflowing() && sizes.size() <= 20) {
            final long FACTOR = 10l;
            long min = Long.MAX_VALUE;
            long max = Long.MIN_VALUE;
            long sum = 0l;

            for (long l : sizes) {
                if (l > max) {
                    max = l;
                }
                if (l < min) {
                    min = l;
                }
                sum += l;
            }

            final double avg = sum / (double) sizes.size();
            long recommendedCount;
            // A limit of -1 means unlimited, so no count is recommended.
            if (this.getMaxQueueSize() == -1) {
                recommendedCount = -1;
            } else {
                // The recommended count is ten times the batch, never below the current limit;
                // with limit 50 and 3 messages it stays 50.
                recommendedCount = FACTOR * sizes.size();
                recommendedCount = Math.max(this.getMaxQueueSize(), recommendedCount);
            }
            long recommendedSize;
            if (this.getMaxDiskSpace() == -1) {
                recommendedSize = -1;
            } else {
                if (recommendedCount != -1) {
                    // With sizes 1000, 2000 and 3000 the average is 2000, so a count of 50 gives
                    // 100000 bytes, kept if above the current disk limit.
                    recommendedSize = (long) (recommendedCount * avg);
                } else {
                    recommendedSize = FACTOR * sum;
                }
                recommendedSize = Math.max(recommendedSize, this.getMaxDiskSpace());
            }

            // Rate-limited by the policy under the cacheTooSmall id, so it appears at most once
            // per interval.
            CAT.logOnce("cacheTooSmall", new Object[]{this.getName(), asKB(this.getMaxDiskSpace()),
                    (long) this.getMaxQueueSize(), asKB(min), asKB(max), (long) sizes.size(),
                    asKB(avg), asKB(recommendedSize), recommendedCount});
        }
    }

    /**
     * Truncates toward zero; 1536 bytes reports as 1.
     */
    private static Long asKB(long bytes) {
        final double kb = bytes / 1024d;
        return (long) kb;
    }

    /**
     * Keeps the fraction, for the average size.
     */
    private static Double asKB(double bytes) {
        final double kb = bytes / 1024d;
        return kb;
    }

    private List<Message<T>> addMessagesToBuffer(Collection<Message<T>> toAdd) {
        final long start = System.currentTimeMillis();
        synchronized (this) {
            if (this.mWorker == null) {
                // Submitted only once; later calls find mWorker set and reuse it.
                this.mWorker = EXECUTOR_SERVICE.submit(new Worker());
            }
        }
        final ArrayList<Message<T>> remaining = new ArrayList<Message<T>>(toAdd);
        final Iterator<Message<T>> iter = remaining.iterator();
        int added = 0;
        // Offers stop at the first refusal, and messages are buffered in input order.
        while (iter.hasNext() && this.mBuffer.offer(new SoftReference<Message<T>>(iter.next()))) {
            iter.remove();
            added++;
        }

        final long duration = System.currentTimeMillis() - start;
        for (OutgoingQueueMetricsListener l : this.getListeners()) {
            l.messagesBuffered(added, duration);
        }
        return remaining;
    }

    /**
     * Keeps running totals of removed and discarded messages and decides, per message id, whether
     * a log call may go out; ids it does not know are always allowed.
     */
    static class LoggingPolicy implements LogOncePolicy {
        /**
         * Ten minutes, in milliseconds.
         */
        private static final long LOG_FREQUENCY = 600000L;
        private final AtomicLong mLastRemovedTime = new AtomicLong(0L);
        private final AtomicLong mMessagesRemoved = new AtomicLong(0L);
        private final AtomicLong mCacheSizeChecks = new AtomicLong(0L);
        private final AtomicLong mLastDiscardedTime = new AtomicLong(0L);
        private final AtomicLong mMessagesDiscarded = new AtomicLong(0L);
        private final AtomicLong mLastCacheSizeTime = new AtomicLong(0L);

        public void logMessagesRemoved(long numMessages) {
            final long removed = mMessagesRemoved.addAndGet(numMessages);
            // A zero total is never reported.
            if (removed > 0) {
                CAT.logOnce("removedMessages", new Object[]{removed});
            }
        }

        public void logMessagesDiscarded(long numMessages) {
            final long discarded = mMessagesDiscarded.addAndGet(numMessages);
            if (discarded > 0) {
                CAT.logOnce("pitchedMessages", new Object[]{discarded});
            }
        }

        public boolean shouldLogMessage(String categoryName, String id, Object[] params,
                Throwable throwable, String source) {
            boolean log = true;

            if ("removedMessages".equals(id)) {
                log = checkAndUpdate(mLastRemovedTime, mMessagesRemoved);
            } else if ("pitchedMessages".equals(id)) {
                log = checkAndUpdate(mLastDiscardedTime, mMessagesDiscarded);
            } else if ("cacheTooSmall".equals(id)) {
                log = checkAndUpdate(mLastCacheSizeTime, mCacheSizeChecks);
            }

            return log;
        }

        private boolean checkAndUpdate(AtomicLong lastTime, AtomicLong count) {
            final long now = System.currentTimeMillis();
            final boolean log;
            synchronized (this) {
                // A zero timestamp means this id was never logged, so the first call always
                // passes; after that at most once per LOG_FREQUENCY.
                log = lastTime.get() == 0 || now - lastTime.get() > LOG_FREQUENCY;
                if (log) {
                    lastTime.set(now);
                    // Resetting the total makes the next report count only messages since this
                    // one.
                    count.set(0);
                }
            }
            return log;
        }

        public boolean shouldLogRawMessage(String categoryName, String message, Throwable throwable,
                String source) {
            // Raw messages are never rate-limited.
            return true;
        }
    }
}
