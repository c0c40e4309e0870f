package com.raldaro.glue.core.services.threads;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds threads that share one group, priority, daemon flag and context class loader, naming each
 * "<group name>[<factory id>]-<n>" so names stay distinct across factories on the same group.
 */
class ThreadFactoryImpl implements ThreadFactory
    {
    private static final LogCategory CAT = LogCategory.getInstance(ThreadFactoryImpl.class);

    /**
     * Process-wide counter; each factory takes the next id, starting at 0.
     */
    private static final AtomicLong THREAD_FACTORY_ID = new AtomicLong(0);

    private final ThreadGroup mGroup;
    private final int mPriority;
    private final boolean mDaemon;
    private final ClassLoader mContextClassLoader;
    private final AtomicLong mInitThreadCount = new AtomicLong(0);
    private final long mFactoryId;

    /**
     * @param group the thread group the created threads belong to
     * @param priority the priority of the threads
     * @param daemon if the threads are daemon or not
     */
    public ThreadFactoryImpl(final ThreadGroup group, final int priority,
                             final boolean daemon)
        {
        // Captures the creating thread's context class loader now, not at each newThread call.
        this(group, priority, daemon, Thread.currentThread().getContextClassLoader());
        }

    public ThreadFactoryImpl(final ThreadGroup group, final int priority,
                             final boolean daemon, final ClassLoader contextClassLoader)
        {
        mGroup = group;
        // Changes the shared group itself, so another factory on the same group can alter this
        // setting.
        // Setting the group's max priority caps any thread in the group, including ones created
        // elsewhere.
        mGroup.setMaxPriority(priority);
        mPriority = priority;
        mDaemon = daemon;
        mContextClassLoader = contextClassLoader;
        mFactoryId = THREAD_FACTORY_ID.getAndIncrement();
        }

    public Thread newThread(final Runnable runnable)
        {
        // Read on the calling thread so the log entry is credited to the caller's source.
        final String sourceAgentId = ServiceInterfaceProxyHandler.getCurrentLogSource();

        final String threadName = this.getNewThreadName();
        CAT.log("createNewThread", new Object[]
        { threadName }, sourceAgentId);
        final Thread thread = new Thread(mGroup, runnable);
        // Runs after the thread joins the group, so it is clamped to the group's max priority at
        // this moment.
        thread.setPriority(mPriority);
        thread.setDaemon(mDaemon);
        thread.setName(threadName);
        thread.setContextClassLoader(mContextClassLoader);

        return thread;
        }

    /**
     * For example, group "agent", factory id 2 and third thread gives "agent[2]-2"; the counter is
     * atomic so concurrent calls never share a suffix.
     */
    private String getNewThreadName()
        {
        final StringBuilder sb = new StringBuilder(mGroup.getName());
        sb.append('[').append(mFactoryId).append(']');
        sb.append("-");
        sb.append(mInitThreadCount.getAndIncrement());

        return sb.toString();
        }
    }
