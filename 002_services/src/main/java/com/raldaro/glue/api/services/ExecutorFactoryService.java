package com.raldaro.glue.api.services;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Creates threads and executors whose threads belong to the calling agent. The forms without a
 * group name use the agent's default thread group, normal priority, and allow the threads to be
 * destroyed with the agent.
 *
 * @see java.util.concurrent.Executors
 */
public interface ExecutorFactoryService extends Service {

    /**
     * @param runnable what the thread runs
     * @return a new, unstarted thread in the agent's thread group
     */
    Thread newThread(Runnable runnable);

    /**
     * @param nThreads the number of threads in the pool
     * @return a new fixed-size pool
     */
    ExecutorService newFixedThreadPool(int nThreads);

    /**
     * @param nThreads the number of threads in the pool
     * @param groupName the thread group name, or null for the default
     * @param threadPriority the priority of the threads
     * @param selfDestructionSupported whether the threads may be destroyed with the agent
     * @return a new fixed-size pool
     */
    ExecutorService newFixedThreadPool(int nThreads, String groupName, int threadPriority,
            boolean selfDestructionSupported);

    /**
     * @return a new pool that creates threads as needed
     */
    ExecutorService newCachedThreadPool();

    /**
     * @param groupName the thread group name, or null for the default
     * @param threadPriority the priority of the threads
     * @param selfDestructionSupported whether the threads may be destroyed with the agent
     * @return a new pool that creates threads as needed
     */
    ExecutorService newCachedThreadPool(String groupName, int threadPriority,
            boolean selfDestructionSupported);

    /**
     * @return a new single-threaded scheduled executor
     */
    ScheduledExecutorService newSingleThreadScheduledExecutor();

    /**
     * @param groupName the thread group name, or null for the default
     * @param threadPriority the priority of the thread
     * @param selfDestructionSupported whether the thread may be destroyed with the agent
     * @return a new single-threaded scheduled executor
     */
    ScheduledExecutorService newSingleThreadScheduledExecutor(String groupName, int threadPriority,
            boolean selfDestructionSupported);

    /**
     * @param corePoolSize the number of threads kept in the pool
     * @return a new scheduled pool
     */
    ScheduledExecutorService newScheduledThreadPool(int corePoolSize);

    /**
     * @param corePoolSize the number of threads kept in the pool
     * @param groupName the thread group name, or null for the default
     * @param threadPriority the priority of the threads
     * @param selfDestructionSupported whether the threads may be destroyed with the agent
     * @return a new scheduled pool
     */
    ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String groupName,
            int threadPriority, boolean selfDestructionSupported);
}
