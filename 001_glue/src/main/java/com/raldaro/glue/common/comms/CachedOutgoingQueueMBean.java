package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * JMX management interface for the {@link CachedOutgoingQueue}.
 * 
 * @see CachedOutgoingQueue
 */
public interface CachedOutgoingQueueMBean extends ObjectMBeanNaming
{
    
//-------------------------------------------------------------------------
// Section: Public Methods
//-------------------------------------------------------------------------
    /**
     * Returns the maximum size of the queue, or -1 for no maximum size.
     * 
     * @return The maximum size of the queue.
     */
    int getMaxQueueSize();
    
    /**
     * Assigns the maximum size of the queue to record messages.
     * 
     * @param maxQueueSize The new maximum size to use.
     */
    void setMaxQueueSize(int maxQueueSize);

    /**
     * Returns the maximum cache file size allowed for the cached outgoing queue.  
     * The actual size of the file may exceed this size.
     * 
     * @return The maximum cache file size.
     */
    long getMaxDiskSpace();
    
    /**
     * Assigns the maximum cache file size allowed for the cached outgoing queue.  
     * The actual size of the file may exceed this size.
     * 
     * @param maxDiskSpace The maximum disk space to set.
     */
    void setMaxDiskSpace(long maxDiskSpace);
    
    /**
     * Returns the current cache file size of the outgoing queue.
     * 
     * @return The current cache file size.
     */
    long getCurrentDiskSpace();
    
    /**
     * Returns the size of the queue, which is the number of messages in the cache 
     * plus the number of messages that have not been flushed to cache from the 
     * backing buffer.
     * 
     * @return The size of the queue.
     */
    int getSize();
}
