/*
 * An outgoing queue that keeps messages in its message cache, with buffering turned off at
 * construction. Adding a message runs it through the add filters, hands it to the pusher when the
 * pusher accepts it, and otherwise caches it one message at a time until the queue reports
 * overflow. Reading walks the cache iterator, removes each visited entry, reports the batch to the
 * metrics listeners, and then drops any message the return filters reject.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessagePusher;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.messages.IContentBlock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VerifiedCachedOutgoingQueue<T extends IContentBlock> extends AbstractOutgoingQueue<T> implements VerifiedCachedOutgoingQueueMBean
{
	private static final LogCategory CAT = LogCategory.getInstance(VerifiedCachedOutgoingQueue.class);
	
	/**
	 * Max disk space used when the configuration does not set one.
	 */
	public static final long DEFAULT_MAX_DISK_SPACE = 512;
	private static final int DEFAULT_MAX_QUEUE_SIZE = 250;

	/**
	 * @param name name of the queue.
	 * @param cache message storage.
	 * @param cfg Configuration on how the queue will work.
	 * @param pusher Handles sending message.
	 */
	public VerifiedCachedOutgoingQueue(String name,
			MessageCache<T> cache, 
			GlueConfig.OutgoingQueueConfig cfg,
			MessagePusher<T> pusher)
	{
		super(name, cache, cfg, pusher);
		
		setBufferMessages(false);
		
		// After the base constructor has applied the configuration, a zero limit is treated as
		// unset. It is replaced by the default, and the reset is logged.
		if(getMaxDiskSpace() == 0)
		{
			CAT.log("maxDiskSpaceReset", new Object[]{DEFAULT_MAX_DISK_SPACE});
			setMaxDiskSpace(DEFAULT_MAX_DISK_SPACE);
		}
		if(getMaxQueueSize() == 0)
		{
			CAT.log("maxQueueSizeReset", new Object[]{(long) DEFAULT_MAX_QUEUE_SIZE});
			setMaxQueueSize(DEFAULT_MAX_QUEUE_SIZE);
		}
	}
	
	public List<Message<T>> getMessages(int count, boolean includeDataMsgs) 
	{
		long start = System.currentTimeMillis();
		
		// ALL_MESSAGES becomes the current size so the loop can reach every entry. The counter i
		// counts visited entries, not returned ones, so unreadable entries still use up the batch.
		// For example, count 5 with 2 unreadable entries returns at most 3 messages.
		int batchSize = count == ALL_MESSAGES ? getSize() : count;
		
		List<Message<T>> outbound = new ArrayList<Message<T>>(batchSize);
		MessageCache.Iterator<T> iter = mCache.iterator();
		try
		{
			for (int i=0; (i < batchSize) && iter.hasNext(); ++i)
			{
				MessageCache.Entry<T> entry = iter.next();
				try
				{
					Message<T> msg = entry.getCachedData();
					if(msg.isDataMessage() && !includeDataMsgs)
					{
						/*
						 * Just try to get another message
						 */
						continue;
					}
					
					outbound.add(msg);
				}
				catch(IOException ioe)
				{
					/*
					 * If we encounter an issue getting the message off the disk,
					 * we log the error and remove it form the cache.
					 */
					CAT.log("messageNoLongerAvailable", new Object[]{entry.getCachedClass().getSimpleName(), entry.getMsgid()}, ioe);
					// Reported by id because the message body could not be read.
					messageDropped(entry.getMsgid());
				}
				finally
				{
					// Placed in finally so the entry leaves the cache whether its read succeeded
					// or threw.
					iter.remove();
				}
			}
		}
		finally
		{
			// Closed in finally so the cache iterator is released even if the loop throws an
			// unchecked exception.
			iter.close();
		}
		
		long duration = System.currentTimeMillis() - start;
		// Counts messages before return filtering, so listeners may see more than are finally
		// returned.
		for(OutgoingQueueMetricsListener l : getListeners())
		{
			l.messagesRemoved(outbound.size(), duration);
		}
		
		/*
		 * Run the messages through the filters again before returning them
		 */
		Iterator<Message<T>> it = outbound.iterator();
		while(it.hasNext())
		{
			Message<T> m = it.next();
			if(!mFilters.canBeReturned(m))
			{
				messageDropped(m);
				it.remove();
			}
		}
		
		return outbound;
	}

	/**
	 * When the queue is shut down, the whole batch is reported dropped and nothing is filtered,
	 * pushed or cached.
	 */
	public void addMessages(Collection<Message<T>> messages)
	{
		if(isShutdown())
		{
			CAT.log("shutdown");
			messagesDropped(messages);
			return;
		}
		
		ArrayList<Message<T>> toAdd = new ArrayList<Message<T>>(messages.size());
		for (Message<T> msg : messages)
		{
			if(!mFilters.canBeAdded(msg))
			{
				messageDropped(msg);
			}
			else if(mPusher != null && mPusher.canPush(msg))
			{
				// A message the pusher accepts is sent at once and never reaches the cache.
				mPusher.push(msg, this);
			}
			else
			{
				toAdd.add(msg);
			}
		}
		
		addMessagesToCache(toAdd);
	}
	
	/**
	 * Requeued messages skip the shutdown check, the add filters and the pusher. They go straight
	 * to the cache, where the overflow limit still applies.
	 */
	public void requeueMessages(List<Message<T>> messages)
	{
		addMessagesToCache(messages);
	}
	
	private void addMessagesToCache(List<Message<T>> toAdd)
	{
		long start = System.currentTimeMillis();
		Collection<Long> sizes = new ArrayList<Long>();
		for (Message<T> msg : toAdd)
		{
			// Checked before each single-message add, so the limit reflects messages cached
			// earlier in the same batch. Later messages are dropped while the queue stays full.
			if(isOverflowing())
			{
				//queue is full, the message is dropped
				messageDropped(msg);
				continue;
			}
			
			Collection<Long> addedSizes = mCache.add(Arrays.asList(msg));
			// A null or empty result means the cache stored nothing, and that counts as a drop.
			if(addedSizes == null || addedSizes.size() == 0)
			{
				//nothing was cached
				messageDropped(msg);
			}
			else
			{
				sizes.addAll(addedSizes);
			}
		}
		
		long duration = System.currentTimeMillis() - start;
		for(OutgoingQueueMetricsListener l : getListeners())
		{
			// Called once per batch, even when sizes is empty.
			l.messagesCached(sizes, duration);
		}
	}
	
	private void messagesDropped(Collection<Message<T>> messages)
	{
		for (Message<T> msg : messages)
		{
			messageDropped(msg);
		}
	}

	public String getMBeanName ( )
	{
		return "type=VerifiedOutgoingQueue,name=" + MBeanUtils.convertValueToObjectNameCompilance(mName);
	}

	/**
	 * These overrides only delegate to the base class, so this class supplies the MBean
	 * interface's methods.
	 */
	public int getMaxQueueSize ( )
	{
		return super.getMaxQueueSize();
	}

	public void setMaxQueueSize ( int maxQueueSize )
	{
		super.setMaxQueueSize(maxQueueSize);
	}

	public long getMaxDiskSpace ( )
	{
		return super.getMaxDiskSpace();
	}

	public void setMaxDiskSpace ( long maxDiskSpace )
	{
		super.setMaxDiskSpace(maxDiskSpace);
	}

	public long getCurrentDiskSpace ( )
	{
		return super.getCurrentDiskSpace();
	}

}
