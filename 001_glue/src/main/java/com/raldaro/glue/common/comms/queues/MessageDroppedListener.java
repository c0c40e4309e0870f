package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.messages.IContentBlock;

import java.util.UUID;

/**
 * Callback contract for queues that discard messages; a dropped message is still available as a
 * whole, a lost one is known only by its ID.
 */
public interface MessageDroppedListener<T extends IContentBlock>
{
	
	/**
	 * This is called when a message has been dropped
	 * from the queue system. Either the message is 
	 * too old to be valid, or the queue is overflowing
	 * and this is the oldest message.
	 * 
	 * This will not be called when we have lost a message.
	 * 
	 * @param msg
	 */
	public void messageDropped(Message<T> msg);
	
	/**
	 * This is called when we have lost a message.
	 * This is most likely because the queue overflowed and
	 * it is not as recent as what is now in the cache.
	 * 
	 * This is called after a message is missing from the cache,
	 * but we know what it's ID was. Another scenario is the cached
	 * message can no longer be read.
	 * 
	 * @param msgId
	 */
	public void messageLost(UUID msgId);
	
}
