package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.messages.IContentBlock;

/**
 * In order to get the OutgoingQueue class created, the external object needs
 * to be created as well. We can not assume that the OutgoingQueue will create
 * the external object (file or something) in its constructor. So we must first 
 * create the external object and pass it in to the factory.
 * 
 *@param <T> Message types that this queue will handle.
 */
public interface OutgoingQueueFactory<T extends IContentBlock>
{
	/**
	 * Builds a queue backed by the external store at queuePath, which must be created before this
	 * is called.
	 */
	public OutgoingQueue<T> newInstance(String queuePath);
}
