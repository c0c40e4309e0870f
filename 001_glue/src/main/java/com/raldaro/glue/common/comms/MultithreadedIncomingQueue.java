package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ResizableThreadPoolExecutor;
import com.raldaro.glue.common.util.PoolThreadFactory;
import com.raldaro.glue.messages.IContentBlock;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultithreadedIncomingQueue extends AbstractIncomingQueue {
    
    private static final LogCategory CAT = LogCategory.getInstance(MultithreadedIncomingQueue.class);
    
    private final MessageCenter mCenter;
    private final ThreadPoolExecutor mExecutor;
    
    private static final String THREAD_GROUP_NAME = "IncomingMessage";
    private static final int CORE_POOL_SIZE = 10;
    private static final int MAX_POOL_SIZE = 30;
    private static final long THREAD_IDLE_TIMEOUT = 60;
    
    
    /**
     * Built only inside the package. Pool threads come from the IncomingMessage thread group,
     * which validateThreadGroupOnWait relies on to recognise them.
     */
    MultithreadedIncomingQueue(MessageCenter center) {
        mCenter = center;
        
        // We want a pool that will spawn EVERY job it's given
        // (up to the maximum number of threads allotted to the pool)
        mExecutor = new ResizableThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            THREAD_IDLE_TIMEOUT, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
        // The group name set here is the name validateThreadGroupOnWait compares against, so the
        // two must stay the same constant.
        mExecutor.setThreadFactory(new PoolThreadFactory(THREAD_GROUP_NAME));
        
    }

    /**
     * Messages that arrive after shutdown, or that canBeAdded refuses, are dropped with no error
     * to the caller.
     */
    public <T extends IContentBlock> void put(Message<T> input) {
        // Reject the message if the threadpool is shutdown.
        if(mExecutor.isShutdown()) {
            CAT.log("shutdown");
        } else {
            if(canBeAdded(input)) {
                // The executor queue is an unbounded LinkedBlockingQueue, so with a standard pool
                // it grows past the core size only when told to; how it grows depends on
                // ResizableThreadPoolExecutor.
                mExecutor.execute(new Executor(input));
            } 
        }
    }

    /**
     * An estimate only: a task can be counted as active and as queued at the same moment, so the
     * total can run high.
     */
    public long size() {
        // This is always going to be off by some small amount.  The query structure we have
        // is queue + active.  Unfortunately, active threads are being removed before the new
        // message responses are sent to the queue.  So we can end up with a double count here.
        return mExecutor.getActiveCount()+getQueueSize();
    }

    public long getThreadCount() {
        return mExecutor.getPoolSize();
    }
    
    @Override
    public long getActiveThreadCount() {
        return mExecutor.getActiveCount();
    }

    long getTotalCount() {
        return mExecutor.getCompletedTaskCount();
    }
    
    long getQueueSize() {
        return mExecutor.getQueue().size();
    }

    public void shutdown() {
        mExecutor.shutdown();
    }

    /**
     * Callers must run this before blocking for a response. A pool thread that waits on a reply
     * which needs another pool thread to deliver it can use up every thread and hang.
     */
    public void validateThreadGroupOnWait() {
        Thread t = Thread.currentThread();
        if(t.getThreadGroup().getName().equals(THREAD_GROUP_NAME)) {
            // Blocking on a threadpool may result in exhausting the threads and having just 
            // sync messages queued up at the end.  This will hang forever.
            throw new IllegalStateException("Attempting to block for a message response on thread "+
                t.getName()+". Threads from the "+THREAD_GROUP_NAME+
                " ThreadGroup are not permitted to block on message responses.");
        }
    }

    /**
     *  Task to run through the queue
     */
    private final class Executor implements Runnable {
        
        private final Message<? extends IContentBlock> m;        
        
        private Executor(Message<? extends IContentBlock> input) {
            m = input;
        }
        
        public void run() {
            // canBeReturned is checked again when the task runs, because conditions may have
            // changed while the message sat in the queue.
            if(canBeReturned(m)) {
                newMessage(m, mCenter);
            }
        }
    }
}
