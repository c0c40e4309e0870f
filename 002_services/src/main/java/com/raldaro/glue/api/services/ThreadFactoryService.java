package com.raldaro.glue.api.services;

import java.util.concurrent.ThreadFactory;

/**
 * Provides access to thread factories.
 *
 */
public interface ThreadFactoryService extends Service {

    /**
     * The default thread priority.
     */
    public static final int DEFAULT_PRIORITY = Thread.NORM_PRIORITY;
    /**
     * Default for daemon threads if not specified.
     */
    public static final boolean DEFAULT_DAEMON = true;

    /**
     * Creates a ThreadFactory for creating Threads in a default PoolName with
     * default Thread priority and daemon state.
     * 

     * This is the same as calling {@code createFactory(null)}.
      *
     * @return a non-null ThreadFactory with which to obtain new {@code Thread}s
     */
    public ThreadFactory createFactory();

    /**
     * 
     * Create a ThreadFactory for creating Threads in the specified PoolName
     * with default Thread priority and daemon state.
     *
     * @param name
     *            the thread groups name, which may be null for the default
     *            group name.
     * @return a non-null ThreadFactory with which to obtain new {@code Thread}s
     */
    public ThreadFactory createFactory(String name);

    /**
     * 
     * Create a ThreadFactory for creating Threads using the specified PoolName,
     * priority, and daemon state.
     *
     * @param name
     *            the thread groups name, which may be null for the default
     *            group name.
     * @param priority
     *            a value between {@code Thread.MIN_PRIORITY} and
     *            {@code Thread.MAX_PRIORITY}
     * @param daemon
     *            whether the Threads created by this ThreadFactory will have
     *            daemon status or not
     * @return a ThreadFactory with which to obtain new {@code Thread}s
     */
    public ThreadFactory createFactory(String name, int priority, boolean daemon);

    // start agent thread with name
    public Thread newThread(Runnable r);
}
