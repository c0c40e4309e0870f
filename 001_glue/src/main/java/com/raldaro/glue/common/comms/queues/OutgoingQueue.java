package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.messages.IContentBlock;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface OutgoingQueue<T extends IContentBlock>
{
	/**
	 * Sentinel count meaning no limit on how many messages to return.
	 */
	public static final int ALL_MESSAGES = Integer.MIN_VALUE;
	
	/**
	 * This is the name of the queue.
	 * 
	 * @return The name of this queue.
	 */
	public String getName();
	
	public void shutdown();

	public void close();

	public void addFilter(MessageFilter<IContentBlock> f);

	public void removeFilter(MessageFilter<IContentBlock> f);

	/**
	 * Pass ALL_MESSAGES as count to take every queued message; includeDataMsgs false skips data
	 * messages.
	 */
	public List<Message<T>> getMessages(int count, boolean includeDataMsgs);

	/**
	 * This will remove the specified message from the queue if it currently resides
	 * in the queue.
	 * 
	 * NOTE: If the message has already been given to the sender, this method will
	 * not find it and return false.
	 * 
	 * @param msgid ID of the message to be removed.
	 * @return True if the message was removed, false otherwise
	 */
	public boolean cancelMessage(UUID msgid);

	/**
	 * This is how we send messages into the framework.
	 * 
	 * @param m Message to be queued.
	 */
	public void addMessage(Message<T> m);
	public void addMessages(Collection<Message<T>> messages);
	public void requeueMessages(List<Message<T>> messages);
	
	public int getSize();
	public long getCurrentDiskSpace();
	
	public void addListener(OutgoingQueueMetricsListener l);
	public void addListener(MessageDroppedListener<T> l);
	public void removeListener(OutgoingQueueMetricsListener l);
	public void removeListener(MessageDroppedListener<T> l);
	
	/**
	 * Will determine if the message type specified is in the queue.
	 * 
	 * @param msgType Message class to look for.
	 * @return True if one or many of that type are in the queue.
	 */
	public boolean isMessageTypeQueued(Class<? extends T> msgType);
}
