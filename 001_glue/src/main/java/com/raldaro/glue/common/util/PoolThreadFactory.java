package com.raldaro.glue.common.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory for thread pools: the threads of one pool share a thread group named after the
 * pool and are named <code>poolName-N</code>.
 */
public class PoolThreadFactory implements ThreadFactory
{
    private final ThreadGroup mGroup;
    private final String mPoolName;
    private final int mPriority;
    private final boolean mDaemon;
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);

    /**
     * Daemon threads of normal priority in a group under the creating thread's group.
     */
    public PoolThreadFactory(String poolName)
    {
        this(poolName, Thread.NORM_PRIORITY);
    }

    public PoolThreadFactory(String poolName, int priority)
    {
        this(poolName, priority, true);
    }

    public PoolThreadFactory(String poolName, int priority, boolean daemon)
    {
        // The parent is the group of the thread that builds the factory, not of the thread that
        // later asks for threads.
        this(Thread.currentThread().getThreadGroup(), poolName, priority, daemon);
    }

    /**
     * @param parent   the parent of the pool's thread group
     * @param poolName the name of the pool, its thread group and the prefix of its threads' names
     * @param priority the priority of the threads
     * @param daemon   true for daemon threads
     */
    public PoolThreadFactory(ThreadGroup parent, String poolName, int priority, boolean daemon)
    {
        // Each factory makes a new group. Two factories with the same pool name give two groups of
        // that name and both number their threads from 1.
        mGroup = new ThreadGroup(parent, poolName);
        // The group outlives its threads; it must not be destroyed when the last one ends.
        mGroup.setDaemon(false);
        mPoolName = poolName;
        mPriority = priority;
        mDaemon = daemon;
    }

    public Thread newThread(Runnable r)
    {
        // Numbering starts at 1, so threads are named pool-1, pool-2 and so on. getAndIncrement
        // keeps the numbers distinct under concurrent calls.
        Thread t = new Thread(mGroup, r, mPoolName + "-" + mThreadNumber.getAndIncrement());
        t.setDaemon(mDaemon);
        // The priority is capped at the group's maximum. A value outside 1 to 10 throws
        // IllegalArgumentException.
        t.setPriority(mPriority);
        return t;
    }

    /**
     * @return the thread group of the pool's threads
     */
    public ThreadGroup getThreadGroup()
    {
        return mGroup;
    }
}
