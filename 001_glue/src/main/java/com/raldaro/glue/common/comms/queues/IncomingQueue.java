package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.comms.ContentBlockListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.messages.IContentBlock;

import java.util.UUID;
import java.util.concurrent.Future;

public interface IncomingQueue
{
    /**
     * Adds a new message filter to the queue.
     */
    void addFilter(MessageFilter<IContentBlock> filter);

    /**
     * Removes a message filter from the queue.  If this filter is not found, no change is ever made.
     */
    void removeFilter(MessageFilter<IContentBlock> filter);

    /**
     * Add a message to this queue.
     */
    <T extends IContentBlock> Future<?> put(Message<T> message);

    /**
     * Cleanly shuts down and disposes of any resources used by this queue.
     */
    void shutdown();

    /**
     * Adds a listener that will be notified everytime a message is added to this queue.
     */
    void addListener(ContentBlockListener listener);

    /**
     * Adds a listener that is only notified when a message with provided msgid is added to this queue.
     */
    void addListener(ContentBlockListener listener, UUID msgid);

    /**
     * Adds a listener that is only notified when a message with provided category is added to this queue.
     * 
     * @param listener
     *            that wants to be notified of the category
     * @param messageClass
     *            message type that the listener is listening for
     * @return true if the listener was added to the queue.
     */
    boolean addListener(ContentBlockListener listener, Class<? extends IContentBlock> messageClass);

    /**
     * Remove a listener from the queue.
     */
    void removeListener(ContentBlockListener listener);

    /**
     * Ensures that the incoming queue is in a valid state for any threads calling <tt>Thread.wait()</tt>.
     */
    void validateThreadGroupOnWait();

    /**
     * Adds a performance listener that is notified after each message is dispatched.
     */
    void addPerformanceListener(IncomingQueuePerformanceListener performanceListener);

    /**
     * Removes a performance listener previously added with {@link #addPerformanceListener(IncomingQueuePerformanceListener)}.
     */
    void removePerformanceListener(IncomingQueuePerformanceListener performanceListener);

    /**
     * Number of messages currently queued.
     */
    long size();

    long getThreadCount();

    long getActiveThreadCount();
}
