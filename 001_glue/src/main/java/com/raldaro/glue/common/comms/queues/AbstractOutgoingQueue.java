package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.comms.filters.FilterCollection;
import com.raldaro.glue.common.comms.filters.MessageIdFilter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.messages.IContentBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Skeleton of an OutgoingQueue. Provides common member fields and basic implementations of some methods.
 */
public abstract class AbstractOutgoingQueue<T extends IContentBlock> implements OutgoingQueue<T> {
	private static final LogCategory CAT = LogCategory.getInstance(AbstractOutgoingQueue.class);

	/**
	 * A limit equal to NO_VALUE disables that check in isOverflowing; any other negative value is
	 * treated as a real limit.
	 */
	protected static final int NO_VALUE = -1; // marks a limit as unset

	/**
	 * Cache holding the queued messages.
	 */
	protected final MessageCache<T> mCache;

	/**
	 * Filters deciding which messages can be added.
	 */
	protected final FilterCollection<IContentBlock> mFilters = new FilterCollection<IContentBlock>();

	/** Set of all listeners interested in measuring the performance of the outgoin queue */
	private final HashSet<OutgoingQueueMetricsListener> mMetricListeners = CollectionUtils.newHashSet();

	/** Set of message dropped listeners */
	private final HashSet<MessageDroppedListener<T>> mDroppedListeners = CollectionUtils.newHashSet();

	/**
	 * Pushes the messages out.
	 */
	protected final MessagePusher<T> mPusher;
	
	private final AtomicBoolean mShutDown = new AtomicBoolean(false);

	/**
	 * Name of the queue for diagnostics purposes.
	 */
	protected final String mName;

	/**
	 * Not volatile or synchronized, so a value changed by a setter on one thread may not be seen
	 * at once by another.
	 */
	private int mMaxQueueSize;
	private long mMaxDiskSpace;
	private boolean mBufferMessages;

	public AbstractOutgoingQueue(String name, MessageCache<T> cache, GlueConfig.OutgoingQueueConfig cfg, MessagePusher<T> pusher) {
		super();
		mName = name;
		// A null config leaves both limits unset and turns buffering off.
		if (cfg == null) {
			mMaxQueueSize = NO_VALUE;
			mMaxDiskSpace = NO_VALUE;
			mBufferMessages = false;
		} else {
			mMaxQueueSize = cfg.getMaxQueueSize();
			mMaxDiskSpace = cfg.getMaxDiskSpace();
			mBufferMessages = cfg.isBuffered();
		}
		mCache = cache;

		// filter out messages whose ID was already seen
		mFilters.add(new MessageIdFilter<>());
		mPusher = pusher;
	}

	/**
	 * Marks this queue as shut down.
	 */
	public void shutdown() {
		mShutDown.set(true);
	}
	
	protected boolean isShutdown() {
		return mShutDown.get();
	}
	
	/**
	 * Closes this queue: shuts it down if needed and closes the underlying cache.
	 */
	public void close() {
		// Closing is idempotent for the shutdown flag. An IOException from closing the cache is
		// logged and swallowed, so close() never throws it.
		if (!isShutdown()) {
			shutdown();
		}
		try {
			CAT.log("closingCacheFile");
			mCache.close();
		} catch (IOException ex) {
			CAT.ignoreException("Underlying cache failed but it was being closed anyway", ex);
		}
	}
	
	/**
	 * Returns the maximum number of messages that can be queued for this queue
	 */
	public int getMaxQueueSize() {
		return mMaxQueueSize;
	}
	
	protected boolean isBufferMessages() {
		return mBufferMessages;
	}

	protected void setBufferMessages(boolean buffer) {
		mBufferMessages = buffer;
	}


	/**
	 * Sets the maximum number of messages that can be queued for this queue
	 */
	public void setMaxQueueSize(int maxQueueSize) {
		mMaxQueueSize = maxQueueSize;
	}

	/**
	 * Returns the maximum amount of disk space to use per queue
	 */
	public long getMaxDiskSpace() {
		return mMaxDiskSpace;
	}

	public void setMaxDiskSpace(long maxDiskSpace) {
		mMaxDiskSpace = maxDiskSpace;
	}

	public long getCurrentDiskSpace() {
		return mCache.fileSize();
	}

	public void addFilter(MessageFilter<IContentBlock> f) {
        mFilters.add(f);
    }
    
	public void removeFilter(MessageFilter<IContentBlock> f) {
        mFilters.remove(f);
    }
    
	public void addListener(OutgoingQueueMetricsListener l) {
		synchronized (mMetricListeners) {
			mMetricListeners.add(l);
		}
	}

	public void addListener(MessageDroppedListener<T> l) {
		synchronized (mDroppedListeners) {
			mDroppedListeners.add(l);
		}
	}

	public void removeListener(OutgoingQueueMetricsListener l) {
		synchronized (mMetricListeners) {
			mMetricListeners.remove(l);
		}
	}

	public void removeListener(MessageDroppedListener<T> l) {
		synchronized (mDroppedListeners) {
			mDroppedListeners.remove(l);
		}
	}

	/**
	 * Returns a safe (read &ndash; in a synchronized block) copy of the listener collection
	 */
	protected Collection<OutgoingQueueMetricsListener> getListeners() {
		synchronized (mMetricListeners) {
			return new ArrayList<OutgoingQueueMetricsListener>(mMetricListeners);
		}
	}
	
	public int getSize() {
        return mCache.size();
    }
    
    public String getName() {
        return mName;
    }

    /**
     * Add a single message to the queue.
     */
    public void addMessage(Message<T> m) {
    	addMessages(Arrays.asList(m));
    }


	public boolean cancelMessage(UUID msgid) {
		long start = System.currentTimeMillis();
		// Linear scan of the cache. The iterator is closed in finally on every path, including the
		// early return.
		MessageCache.Iterator<T> cacheIter = mCache.iterator();
		try {
			while (cacheIter.hasNext()) {
				MessageCache.Entry<T> entry = cacheIter.next();
				if (entry.getMsgid().equals(msgid)) {
					// Stops at the first match, relying on message IDs being unique in the cache.
					// Metrics are reported only when a message was actually removed.
					cacheIter.remove(); // there can be only one
					long duration = System.currentTimeMillis() - start;
					for (OutgoingQueueMetricsListener l : getListeners()) {
						l.messagesRemoved(1, duration);
					}
					return true;
				}
			}
			return false;
		} finally {
			cacheIter.close();
		}
	}

	public boolean isMessageTypeQueued(Class<? extends T> msgType) {
		MessageCache.Iterator<T> cacheIter = mCache.iterator();
		try {
			while (cacheIter.hasNext()) {
				MessageCache.Entry<T> entry = cacheIter.next();
				// Matches subclasses of msgType as well as msgType itself.
				if (msgType.isAssignableFrom(entry.getCachedClass())) { 
					return true;
				}
			}
			return false;
		} finally {
			cacheIter.close();
		}
	}


	/* ========================================================================
	 * Helper methods below
	 * ========================================================================
	 */

	/** Checks if the outgoing queue has reached it capacity, and has thus entered an 'overflow' state */
	protected boolean isOverflowing() {
		// Strictly greater than, so a queue holding exactly mMaxQueueSize messages is not yet
		// overflowing. With a limit of 100, the 101st message triggers the overflow state.
		return ((mMaxQueueSize != NO_VALUE && mCache.size() > mMaxQueueSize) 
				|| (mMaxDiskSpace != NO_VALUE && mCache.fileSize() > mMaxDiskSpace));
	}


	/** Returns a safe (read &ndash; in a synchronized block) copy of the drop listener collection */
	private Collection<MessageDroppedListener<T> > getDroppedListeners() {
		// Listeners are called on a copy, so they may register or unregister without holding the
		// lock or hitting a ConcurrentModificationException.
		synchronized (mDroppedListeners) {
			return new ArrayList<MessageDroppedListener<T> >(mDroppedListeners);
		}
	}
	
	protected void messageDropped(UUID msgid) {
		for (MessageDroppedListener<T> l : getDroppedListeners()) {
			l.messageLost(msgid);
		}
	}

	protected void messageDropped(Message<T> msg) {
		for (MessageDroppedListener<T> l : getDroppedListeners()) {
			l.messageDropped(msg);
		}
	}
}
