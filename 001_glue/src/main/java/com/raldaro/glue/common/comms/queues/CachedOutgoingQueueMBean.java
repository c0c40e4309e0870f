package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Holds the MBean methods for the {@link CachedOutgoingQueue}
 * 
 */
public interface CachedOutgoingQueueMBean extends ObjectMBeanNaming {
    /**
     * @return the size of the queue
     */
    int getSize();

    /**
     * @return the max size of the queue or -1 if there is no limit
     */
    int getMaxQueueSize();

    /**
     * @param maxQueueSize the maximum number of messages allowed in the queue
     */
    void setMaxQueueSize(int maxQueueSize);

    /**
     * @return the max number of bytes before messages are discarded
     */
    long getMaxDiskSpace();

    /**
     * @param maxDiskSpace the maximum amount of disk space allowed before messages are discarded
     */
    void setMaxDiskSpace(long maxDiskSpace);

    /**
     * @return the current amount of disk space used
     */
    long getCurrentDiskSpace();
}
