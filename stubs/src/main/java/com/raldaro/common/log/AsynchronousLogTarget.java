// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A target whose messages are queued by the logging thread and written by a worker. Subclasses
 * write in the *Async methods, which are never called by two threads at once. A target that gets
 * a message before it was opened opens itself; when that fails the messages are kept (up to a
 * limit) until it is opened.
 */
public abstract class AsynchronousLogTarget extends LogTarget
{
    /** Messages kept while the target cannot be opened; later ones are dropped. */
    private static final int MAX_PENDING_BEFORE_OPEN = 10000;

    private static final WorkerFactory DEFAULT_WORKERS = new WorkerFactory()
    {
        private final ExecutorService mPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AsyncLogWriter");
            t.setDaemon(true);
            return t;
        });

        public void execute(Runnable task)
        {
            mPool.execute(task);
        }
    };

    private enum State { NEW, OPEN, CLOSED }

    private final Queue<LogMessage> mQueue = new ConcurrentLinkedQueue<LogMessage>();
    private final AtomicInteger mQueued = new AtomicInteger();
    private final AtomicBoolean mScheduled = new AtomicBoolean();
    private final ReentrantLock mIoLock = new ReentrantLock();
    private final WorkerFactory mWorkers;
    private volatile State mState = State.NEW;
    private volatile boolean mOpenFailureReported;

    private final Runnable mDrainTask = new Runnable()
    {
        public void run()
        {
            try
            {
                drain(true);
            }
            finally
            {
                mScheduled.set(false);
                if (!mQueue.isEmpty() && mState == State.OPEN)
                {
                    schedule();
                }
            }
        }
    };

    protected AsynchronousLogTarget(LogLevel threshold)
    {
        this(threshold, null);
    }

    protected AsynchronousLogTarget(LogLevel threshold, WorkerFactory workers)
    {
        super(threshold);
        mWorkers = (workers == null) ? DEFAULT_WORKERS : workers;
    }

    public abstract void openAsync() throws IOException;

    public abstract void logAsync(LogMessage message) throws IOException;

    public abstract void flushAsync() throws IOException;

    public abstract void closeAsync() throws IOException;

    /** @return true once opened and until closed */
    public boolean isOpen()
    {
        return mState == State.OPEN;
    }

    @Override
    protected void logImpl(LogMessage message) throws IOException
    {
        State state = mState;
        if (state == State.CLOSED)
        {
            return;
        }
        if (state == State.NEW)
        {
            // a target that gets messages before anyone opened it opens itself
            try
            {
                open();
            }
            catch (IOException | RuntimeException e)
            {
                if (!mOpenFailureReported)
                {
                    mOpenFailureReported = true;
                    ConsoleLogTarget.reportFailure(this, e);
                }
            }
            if (mState == State.NEW && mQueued.get() >= MAX_PENDING_BEFORE_OPEN)
            {
                return;
            }
        }
        mQueue.add(message);
        mQueued.incrementAndGet();
        if (mState == State.OPEN)
        {
            schedule();
        }
    }

    private void schedule()
    {
        if (mScheduled.compareAndSet(false, true))
        {
            try
            {
                mWorkers.execute(mDrainTask);
            }
            catch (RuntimeException e)
            {
                // no worker available: write in the logging thread
                mScheduled.set(false);
                drain(true);
            }
        }
    }

    /**
     * Writes the queued messages, when open.
     */
    private void drain(boolean flush)
    {
        mIoLock.lock();
        try
        {
            if (mState != State.OPEN)
            {
                return;
            }
            boolean wrote = false;
            LogMessage m;
            while ((m = mQueue.poll()) != null)
            {
                mQueued.decrementAndGet();
                try
                {
                    logAsync(m);
                    wrote = true;
                }
                catch (IOException | RuntimeException e)
                {
                    ConsoleLogTarget.reportFailure(this, e);
                }
            }
            if (wrote && flush)
            {
                try
                {
                    flushAsync();
                }
                catch (IOException | RuntimeException e)
                {
                    ConsoleLogTarget.reportFailure(this, e);
                }
            }
        }
        finally
        {
            mIoLock.unlock();
        }
    }

    @Override
    public void open() throws IOException
    {
        mIoLock.lock();
        try
        {
            if (mState == State.OPEN)
            {
                return;
            }
            openAsync();
            mState = State.OPEN;
        }
        finally
        {
            mIoLock.unlock();
        }
        if (!mQueue.isEmpty())
        {
            schedule();
        }
    }

    @Override
    public void flush() throws IOException
    {
        drain(false);
        mIoLock.lock();
        try
        {
            if (mState == State.OPEN)
            {
                flushAsync();
            }
        }
        finally
        {
            mIoLock.unlock();
        }
    }

    /**
     * Closes the target, waiting at most the given time for a write in progress; when that does not
     * end in time, the worker closes the target once the write is done.
     *
     * @param timeoutMillis the longest wait in milliseconds
     */
    public void close(long timeoutMillis) throws IOException
    {
        boolean locked;
        try
        {
            locked = mIoLock.tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            locked = false;
        }
        if (locked)
        {
            try
            {
                close();
            }
            finally
            {
                mIoLock.unlock();
            }
            return;
        }
        mWorkers.execute(() -> {
            try
            {
                close();
            }
            catch (IOException | RuntimeException e)
            {
                ConsoleLogTarget.reportFailure(this, e);
            }
        });
    }

    @Override
    public void close() throws IOException
    {
        drain(false);
        mIoLock.lock();
        try
        {
            if (mState != State.OPEN)
            {
                mState = State.CLOSED;
                return;
            }
            mState = State.CLOSED;
            try
            {
                flushAsync();
            }
            finally
            {
                closeAsync();
            }
        }
        finally
        {
            mIoLock.unlock();
        }
        mQueue.clear();
        mQueued.set(0);
    }
}
