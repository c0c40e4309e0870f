package com.raldaro.glue.common.comms;

import java.util.Collection;

/** Listener interface notified by an outgoing queue of important events */
public interface OutgoingQueueListener {
    
    /** 
     * Called after a message has been cached to disk.
     * @param msgIds the ID's of the cached messages
     * @param currentSize the current size of the queue after the caching operation
     */
    void messagesCached(Collection<Long> msgIds, long currentSize);
    
    /** 
     * Called after a message has been buffered in memory (not to disk).
     * @param count the current number of buffered messages
     * @param currentSize the current size of the queue after the buffering operation
     */
    void messagesBuffered(int count, long currentSize);

    /** 
     * Called after a message has been removed from memory or the disk,
     * @param count the current number of buffered messages
     * @param currentSize the current size of the queue after the buffering operation
     */
    void messagesRemoved(int count, long currentSize);
    
    /** 
     * Called after a message could not be added to the queue. This will be 
     * because of a fatal error or the disk quota was exceeded
     * @param discardedMsgCount the total number of messages discarded so far.
     */
    void messagesDiscarded(int discardedMsgCount);
}
