package com.raldaro.glue.common.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread pool whose waiting tasks run in order of priority: a higher priority runs first, and
 * tasks of equal priority run in the order they were submitted.
 */
public class PriorityThreadPool
{
    private final ThreadPoolExecutor mExecutor;
    private final AtomicLong mSequence = new AtomicLong();

    /**
     * @param minThreads    the number of threads kept while tasks arrive
     * @param maxThreads    the most threads that run tasks at once
     * @param keepAliveTime how long an idle thread is kept
     * @param unit          the unit of keepAliveTime
     * @param threadFactory creates the pool's threads
     */
    public PriorityThreadPool(int minThreads, int maxThreads, long keepAliveTime, TimeUnit unit,
                              ThreadFactory threadFactory)
    {
        // The queue is unbounded, so an executor never grows past its core size: the core size is
        // the maximum, and idle threads time out down to none.
        mExecutor = new ThreadPoolExecutor(Math.max(minThreads, maxThreads), Math.max(minThreads, maxThreads),
                                           keepAliveTime, unit, new PriorityBlockingQueue<Runnable>(), threadFactory);
        // Needs keepAliveTime greater than zero; otherwise this throws IllegalArgumentException.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs the task when no waiting task has a higher priority.
     */
    public Future<?> submit(Runnable task, int priority)
    {
        // The sequence number fixes submission order for tasks of equal priority across threads.
        PriorityTask<Object> t = new PriorityTask<Object>(task, priority, mSequence.getAndIncrement());
        // execute, not submit: the executor's submit would wrap the task in a FutureTask that is
        // not a PriorityTask, and the priority queue could not compare it. A task that gets a new
        // thread at once skips the queue, so ordering applies only to waiting tasks.
        mExecutor.execute(t);
        return t;
    }

    /**
     * Runs the task when no waiting task has a higher priority.
     */
    public <T> Future<T> submit(Callable<T> task, int priority)
    {
        PriorityTask<T> t = new PriorityTask<T>(task, priority, mSequence.getAndIncrement());
        mExecutor.execute(t);
        return t;
    }

    /**
     * Stops taking tasks; tasks already submitted still run.
     */
    public void shutdown()
    {
        // Returns at once and does not wait for running or queued tasks.
        mExecutor.shutdown();
    }

    private static final class PriorityTask<T> extends FutureTask<T> implements Comparable<PriorityTask<?>>
    {
        private final int mPriority;
        private final long mSequence;

        PriorityTask(Callable<T> task, int priority, long sequence)
        {
            super(task);
            mPriority = priority;
            mSequence = sequence;
        }

        PriorityTask(Runnable task, int priority, long sequence)
        {
            super(task, null);
            mPriority = priority;
            mSequence = sequence;
        }

        public int compareTo(PriorityTask<?> o)
        {
            if (mPriority != o.mPriority)
            {
                // Descending by priority: priority 5 runs before 1. Comparing avoids the int
                // overflow of subtraction.
                return (mPriority > o.mPriority) ? -1 : 1;
            }
            // Equal priorities run in submission order: sequence 3 before 7.
            return Long.compare(mSequence, o.mSequence);
        }
    }
}
