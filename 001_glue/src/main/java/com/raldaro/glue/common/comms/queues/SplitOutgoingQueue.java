/*
 * Presents three outgoing queues as one. Each added message is routed by sort into the
 * verified-data, data or control queue, and every other call either fans out to all three or
 * combines their answers. Reads drain control first, then verified data, then data, so control
 * messages lead any batch. Sizes and disk space are sums over the three queues. The MBean
 * accessors read or write per-queue limits only when a child queue implements one of the two
 * cached-queue MBean interfaces.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.messages.IContentBlock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * This class is designed to split messages up into data, verified data
 * and control type queues.
 * 
 * This will defer the actual interactions with the queues to the queues 
 * being passed into here. 
 *
 */
public class SplitOutgoingQueue<T extends IContentBlock> implements
		OutgoingQueue<T>, SplitOutgoingQueueMBean 
{
	/**
	 * Used by getName and as the name property of the MBean object name. The child queues keep
	 * their own names.
	 */
	private final String mName;
	/**
	 * These are the destinations chosen by sort. Every method dereferences all three, so none may
	 * be null.
	 */
	private final OutgoingQueue<T> mDataQueue;
	private final OutgoingQueue<T> mVerifiedDataQueue;
	private final OutgoingQueue<T> mControlQueue;

	public SplitOutgoingQueue(String name, OutgoingQueue<T> dataQueue, OutgoingQueue<T> verifiedDataQueue, OutgoingQueue<T> controlQueue)
	{
		mName = name;
		mDataQueue = dataQueue;
		mVerifiedDataQueue = verifiedDataQueue;
		mControlQueue = controlQueue;
	}
	
	public String getName()	{ return mName; }

	public void shutdown() 
	{ 
		mDataQueue.shutdown(); 
		mVerifiedDataQueue.shutdown();
		mControlQueue.shutdown(); 
	}
	
	public void close()
	{
		mDataQueue.shutdown();
		mVerifiedDataQueue.shutdown();
		mControlQueue.shutdown();
	}
	
	/**
	 * The same filter instance is registered on all three queues, so it sees a message whichever
	 * queue sort picks.
	 */
	public void addFilter(MessageFilter<IContentBlock> f) 
	{ 
		mDataQueue.addFilter(f);
		mControlQueue.addFilter(f);
		mVerifiedDataQueue.addFilter(f);
	}
	
	public void removeFilter(MessageFilter<IContentBlock> f) 
	{ 
		mDataQueue.removeFilter(f);
		mControlQueue.removeFilter(f);
		mVerifiedDataQueue.removeFilter(f);
	}

	/**
	 * Fills one batch in priority order: control, then verified data, then data. After each step,
	 * remaining is recomputed as count minus everything gathered so far. For example, with count
	 * 10, 3 control and 4 verified messages leave 3 for the data queue. ALL_MESSAGES is passed
	 * through unchanged, so each child returns all it has. The list returned by the control queue
	 * is the one extended and returned.
	 */
	public List<Message<T>> getMessages(int count, boolean includeDataMsgs) 
	{
		List<Message<T>> messages = mControlQueue.getMessages(count, includeDataMsgs);
		int remaining = count;
		if(count != ALL_MESSAGES)
		{
			remaining -= messages.size();
		}
		
		messages.addAll(mVerifiedDataQueue.getMessages(remaining, includeDataMsgs));
		
		// This is reset from count rather than from the previous remaining because messages.size()
		// already includes the control messages.
		remaining = count;
		if(count != ALL_MESSAGES)
		{
			remaining -= messages.size();
		}
		
		messages.addAll(mDataQueue.getMessages(remaining, includeDataMsgs));
		return messages; 
	}
	
	/**
	 * Tries control, then data, then verified data, and stops at the first queue that removes the
	 * id.
	 */
	public boolean cancelMessage(UUID msgid) 
	{ 
		return (mControlQueue.cancelMessage(msgid) 
				|| mDataQueue.cancelMessage(msgid) 
				|| mVerifiedDataQueue.cancelMessage(msgid)); 
	}
	
	/**
	 * Wraps the single message so it follows the same sort-and-route path as a batch.
	 */
	public void addMessage(Message<T> m) 
	{
		addMessages(Arrays.asList(m));
	}
	
	/**
	 * Each child is called once per batch, possibly with an empty list.
	 */
	public void addMessages(Collection<Message<T>> messages)
	{
		ArrayList<Message<T>> dataMessages = new ArrayList<Message<T>>();
		ArrayList<Message<T>> verifiedDataMessages = new ArrayList<Message<T>>();
		ArrayList<Message<T>> controlMessages = new ArrayList<Message<T>>();
		sort(messages, dataMessages, verifiedDataMessages, controlMessages);
		
		mControlQueue.addMessages(controlMessages);
		mDataQueue.addMessages(dataMessages);
		mVerifiedDataQueue.addMessages(verifiedDataMessages);
	}

	/**
	 * Uses the same routing rules as addMessages. A requeued message therefore goes back to the
	 * same child queue as long as its flags have not changed.
	 */
	public void requeueMessages(List<Message<T>> messages)
	{
		ArrayList<Message<T>> dataMessages = new ArrayList<Message<T>>();
		ArrayList<Message<T>> verifiedDataMessages = new ArrayList<Message<T>>();
		ArrayList<Message<T>> controlMessages = new ArrayList<Message<T>>();
		sort(messages, dataMessages, verifiedDataMessages, controlMessages);
		
		mDataQueue.requeueMessages(dataMessages);
		mControlQueue.requeueMessages(controlMessages);
		mVerifiedDataQueue.requeueMessages(verifiedDataMessages);
	}
	
	public int getSize() 
	{ 
		return mControlQueue.getSize() + mVerifiedDataQueue.getSize() + mDataQueue.getSize(); 
	}
	
	public long getCurrentDiskSpace()
	{
		return mControlQueue.getCurrentDiskSpace() + mVerifiedDataQueue.getCurrentDiskSpace() + mDataQueue.getCurrentDiskSpace(); 
	}

	public void addListener(OutgoingQueueMetricsListener l) 
	{ 
		mDataQueue.addListener(l);
		mVerifiedDataQueue.addListener(l);
		mControlQueue.addListener(l);
	}
	
	public void removeListener(OutgoingQueueMetricsListener l) 
	{ 
		mDataQueue.removeListener(l);
		mVerifiedDataQueue.removeListener(l);
		mControlQueue.removeListener(l);
	}

	public void addListener(MessageDroppedListener<T> l) 
	{ 
		mDataQueue.addListener(l);
		mControlQueue.addListener(l);
		mVerifiedDataQueue.addListener(l);
	}
	
	public void removeListener(MessageDroppedListener<T> l) 
	{ 
		mDataQueue.removeListener(l);
		mControlQueue.removeListener(l);
		mVerifiedDataQueue.removeListener(l);
	}
	
	/**
	 * True if any child holds the type. The search stops at the first hit.
	 */
	public boolean isMessageTypeQueued(Class<? extends T> msgType) 
	{ 
		return (mControlQueue.isMessageTypeQueued(msgType)
				|| mVerifiedDataQueue.isMessageTypeQueued(msgType)
				|| mDataQueue.isMessageTypeQueued(msgType)); 
	}

	/**
	 * The verification and historical flags win over isDataMessage. A data message that requires
	 * verification or is historical goes to the verified list. Only a message that has neither
	 * flag and is not a data message reaches control.
	 */
	private void sort(	Collection<Message<T>> messages, 
					Collection<Message<T>> data, 
					Collection<Message<T>> verified,
					ArrayList<Message<T>> control)
	{
		for (Message<T> message : messages)
		{
			if (message.requiresVerification() || message.isHistorical())
			{
				verified.add(message);
			}
			else if(message.isDataMessage())
			{
				data.add(message);
			}
			else //it's a control message
			{
				control.add(message);
			}
		}
	}

	/**
	 * The queue name is passed through the MBeanUtils conversion before it becomes the name
	 * property.
	 */
	public String getMBeanName() { return "type=OutgoingQueue,name=" + MBeanUtils.convertValueToObjectNameCompilance(mName); }

	/**
	 * Per-queue limits go through the static helpers below. Current disk space and size come
	 * straight from the OutgoingQueue interface.
	 */
	public int getMaxControlQueueSize() { return getMaxQueueSize(mControlQueue); }
	public void setMaxControlQueueSize(int maxQueueSize) { setMaxQueueSize(mControlQueue, maxQueueSize); }
	public long getMaxControlDiskSpace() { return getMaxDiskSpace(mControlQueue); }
	public void setMaxControlDiskSpace(long maxDiskSpace) { setMaxDiskSpace(mControlQueue, maxDiskSpace); }
	public long getCurrentControlDiskSpace() { return mControlQueue.getCurrentDiskSpace(); }
	public int getControlSize() { return mControlQueue.getSize(); }
	public int getMaxDataQueueSize() { return getMaxQueueSize(mDataQueue); }
	public void setMaxDataQueueSize(int maxQueueSize) { setMaxQueueSize(mDataQueue, maxQueueSize); }
	public long getMaxDataDiskSpace() { return getMaxDiskSpace(mDataQueue); }
	public void setMaxDataDiskSpace(long maxDiskSpace){ setMaxDiskSpace(mDataQueue, maxDiskSpace); }
	public long getCurrentDataDiskSpace() { return mDataQueue.getCurrentDiskSpace(); }
	public int getDataSize() { return mDataQueue.getSize(); }
	public int getMaxVerifiedDataQueueSize() { return getMaxQueueSize(mVerifiedDataQueue); }
	public void setMaxVerifiedDataQueueSize(int maxQueueSize) { setMaxQueueSize(mVerifiedDataQueue, maxQueueSize); }
	public long getMaxVerifiedDataDiskSpace(){ return getMaxDiskSpace(mVerifiedDataQueue);}
	public void setMaxVerifiedDataDiskSpace(long maxDiskSpace) { setMaxDiskSpace(mVerifiedDataQueue, maxDiskSpace); }
	public long getCurrentVerifiedDataDiskSpace() { return mVerifiedDataQueue.getCurrentDiskSpace(); }
	public int getVerifiedDataSize() { return mVerifiedDataQueue.getSize(); }

	/**
	 * Checks CachedOutgoingQueueMBean first. Returns 0 when the queue implements neither
	 * interface, so a 0 here may mean no readable limit rather than a configured zero.
	 */
	private static int getMaxQueueSize(OutgoingQueue<? extends IContentBlock> queue)
	{
		int max = 0;
		if(queue instanceof CachedOutgoingQueueMBean)
		{
			max = ((CachedOutgoingQueueMBean)queue).getMaxQueueSize();
		}
		else if(queue instanceof VerifiedCachedOutgoingQueueMBean)
		{
			max = ((VerifiedCachedOutgoingQueueMBean)queue).getMaxQueueSize();
		}
		
		return max;
	}
	
	/**
	 * Does nothing for a queue that implements neither interface, so a JMX write to such a queue
	 * has no effect.
	 */
	private static void setMaxQueueSize(OutgoingQueue<? extends IContentBlock> queue, int size)
	{
		if(queue instanceof CachedOutgoingQueueMBean)
		{
			((CachedOutgoingQueueMBean)queue).setMaxQueueSize(size);
		}
		else if(queue instanceof VerifiedCachedOutgoingQueueMBean)
		{
			((VerifiedCachedOutgoingQueueMBean)queue).setMaxQueueSize(size);
		}
	}
	
	/**
	 * Uses the same dispatch as getMaxQueueSize and also returns 0 for any other queue type.
	 */
	private static long getMaxDiskSpace(OutgoingQueue<? extends IContentBlock> queue)
	{
		long max = 0;
		if(queue instanceof CachedOutgoingQueueMBean)
		{
			max = ((CachedOutgoingQueueMBean)queue).getMaxDiskSpace();
		}
		else if(queue instanceof VerifiedCachedOutgoingQueueMBean)
		{
			max = ((VerifiedCachedOutgoingQueueMBean)queue).getMaxDiskSpace();
		}
		
		return max;
	}
	
	private static void setMaxDiskSpace(OutgoingQueue<? extends IContentBlock> queue, long space)
	{
		if(queue instanceof CachedOutgoingQueueMBean)
		{
			((CachedOutgoingQueueMBean)queue).setMaxDiskSpace(space);
		}
		else if(queue instanceof VerifiedCachedOutgoingQueueMBean)
		{
			((VerifiedCachedOutgoingQueueMBean)queue).setMaxDiskSpace(space);
		}
	}
}
