package com.raldaro.glue.common.comms.queues;

import java.util.Collection;

/**
 * This is used for monitoring the queue. The idea is to get 
 * metrics of the queues so we can know what the queue is doing
 *
 */
public interface OutgoingQueueMetricsListener 
{
	/**
	 * Durations are elapsed milliseconds measured by the queue around the operation.
	 */
	public void messagesCached(Collection<Long> sizes, long duration);
	public void messagesBuffered(int numMessages, long duration);
	public void messagesRemoved(int numMessages, long duration);	
	public void messagesDiscarded(int numdiscarded);
}
