/*
 * Replaces a class of a library that is not part of this source: a thread pool that grows to
 * its maximum size before it queues work.
 */
package com.raldaro.common.util15;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A thread pool that starts a new thread for a task whenever all its threads are busy and it
 * has fewer than its maximum number; only then are tasks queued. (A plain ThreadPoolExecutor
 * with an unbounded queue never grows past its core size.) Threads beyond the core size end
 * after being idle for the keep-alive time. The maximum can be changed while the pool runs.
 */
public class ResizableThreadPoolExecutor extends ThreadPoolExecutor {

    private final Object mSizeLock = new Object();
    private final AtomicInteger mRunning = new AtomicInteger();
    private volatile int mBaseCorePoolSize;

    public ResizableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory());
    }

    public ResizableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, Math.max(corePoolSize, maximumPoolSize), keepAliveTime, unit, workQueue, threadFactory);
        mBaseCorePoolSize = corePoolSize;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (mSizeLock) {
            int pool = getPoolSize();
            int demand = mRunning.get() + getQueue().size() + 1;
            if (demand > pool && pool < getMaximumPoolSize() && getCorePoolSize() <= pool) {
                // Raising the core size makes the pool start a thread for this task.
                super.setCorePoolSize(pool + 1);
            }
        }
        super.execute(command);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        mRunning.incrementAndGet();
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        mRunning.decrementAndGet();
        if (getQueue().isEmpty()) {
            synchronized (mSizeLock) {
                int wanted = Math.max(mBaseCorePoolSize, mRunning.get());
                if (getCorePoolSize() > wanted) {
                    // The extra threads now time out when idle.
                    super.setCorePoolSize(wanted);
                }
            }
        }
    }

    /**
     * Sets the core size, the number of threads kept even when idle.
     */
    @Override
    public void setCorePoolSize(int corePoolSize) {
        synchronized (mSizeLock) {
            mBaseCorePoolSize = corePoolSize;
            if (corePoolSize > getMaximumPoolSize()) {
                super.setMaximumPoolSize(corePoolSize);
            }
            super.setCorePoolSize(corePoolSize);
        }
    }

    /**
     * Sets the maximum number of threads; the core size is lowered with it if needed.
     */
    @Override
    public void setMaximumPoolSize(int maximumPoolSize) {
        synchronized (mSizeLock) {
            if (getCorePoolSize() > maximumPoolSize) {
                super.setCorePoolSize(maximumPoolSize);
            }
            if (mBaseCorePoolSize > maximumPoolSize) {
                mBaseCorePoolSize = maximumPoolSize;
            }
            super.setMaximumPoolSize(maximumPoolSize);
        }
    }
}
