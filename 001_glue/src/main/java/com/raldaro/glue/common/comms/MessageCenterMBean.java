package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * These are read-only JMX metrics for the message center.
 */
public interface MessageCenterMBean extends ObjectMBeanNaming {

    /**
     * @return the number of pending incoming messages to this process
     */
    long getNumPendingMessages();

    /**
     * The number of active threads not waiting to process messages
     *
     * @return The number of active threads
     */
    long getActiveThreadCount();

    /**
     * The number of thread is the thread pool
     *
     * @return The number of threads in the thread pool
     */
    long getThreadCount();

    /**
     * @return the number of pending upstream messages from this process
     */
    int getNumPendingUpstreamMessages();

}
