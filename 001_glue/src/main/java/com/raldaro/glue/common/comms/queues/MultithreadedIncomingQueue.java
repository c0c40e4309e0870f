package com.raldaro.glue.common.comms.queues;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ResizableThreadPoolExecutor;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.messages.IContentBlock;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MultithreadedIncomingQueue extends AbstractIncomingQueue
{
	/*
	 * This is the core pool size, it's how many threads we will 
	 * always keep running. This can be overridden using the 'quest.fglam.queue.core-pool-size'
	 * system property.
	 */
	private static final int CORE_POOL_SIZE = 10;
	
	/*
	 * This is the max pool size which will allow us to have this many number 
	 * of threads running at any given time. This can be overridden using the
	 * 'quest.fglam.queue.max-pool-size' system property.
	 */
	private static final int MAX_POOL_SIZE = 30;
	
	/*
	 *	This is the number of seconds we will allow an idle thread to live. When threads
	 *	go over the core pool size, these will be the extra threads that get killed.
	 */
	private static final long THREAD_IDLE_TIMEOUT = 240;
	
	private static final LogCategory CAT=LogCategory.getInstance(MultithreadedIncomingQueue.class);

	private final ThreadPoolExecutor mExecutor;
	
	private final MessageCenter mCenter;

	private final String mThreadGroupName;

	/**
	 * Wraps one message for the pool; every Throwable except ThreadDeath is logged here so a
	 * faulty handler cannot kill the pool thread.
	 */
	private final class Executor implements Callable<Object> 
	{
		private final Message<? extends IContentBlock> m;

		private Executor(Message<? extends IContentBlock> input) 
		{
			m = input;
		}

		public Object call() 
		{
			try
			{
				if(canBeReturned(m))
					newMessage(m, mCenter);
			}
			catch(Throwable t)
			{
				if (t instanceof ThreadDeath) 
				{
					// ThreadDeath is rethrown so a thread being stopped actually stops.
					throw (ThreadDeath)t;
				}
				else
				{
					CAT.errorUnexpected("unhandled exception thrown from message handling code", t);
				}
			}
			return this;
		}
	}

	public MultithreadedIncomingQueue(MessageCenter center)
	{
		this(center, "IncomingMessage");
	}

	public MultithreadedIncomingQueue(MessageCenter center, String threadGroupName)
	{
		mCenter = center;
		mThreadGroupName = threadGroupName;
		mExecutor = createQueueThreadPool(threadGroupName);
	}

	/**
	 * Returns null when the message is rejected by canBeAdded or the pool is shut down, so callers
	 * must check before using the Future.
	 */
	public <T extends IContentBlock> Future<?> put(Message<T> input)
	{
		Future<?> f = null;
		if (canBeAdded(input))
		{
			if(!mExecutor.isShutdown())
			{
				f = mExecutor.submit(new Executor(input));
			}
			else
			{
				CAT.log("shutdown");
			}
		}
		return f;
	}

	public long size()
	{
		// Counts running tasks plus tasks still waiting in the work queue, e.g. 10 busy threads
		// and 5 queued gives 15.
		return mExecutor.getActiveCount() + getQueueSize();
	}

	@Override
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

	public void shutdown()
	{
		this.mExecutor.shutdown();
	}

	/**
	 * Blocking on a response from a pool thread could leave no free thread to deliver that
	 * response, so such waits are refused here.
	 */
	@Override
	public void validateThreadGroupOnWait() {
		Thread t = Thread.currentThread();
		if (t.getThreadGroup().getName().equals(mThreadGroupName)) {
			throw new IllegalStateException("Attempting to block for a message response on thread "
 + t.getName()
					+ ". Threads from the " + mThreadGroupName + " ThreadGroup are not permitted to block on message responses.");
		}
	}

	/**
	 * The maximum is never set below CORE_POOL_SIZE, e.g. a request for 4 becomes 10, even if the
	 * core size was overridden by a system property.
	 */
	public void setMaxPoolSize(int maxThreads) {
		mExecutor.setMaximumPoolSize(Math.max(maxThreads, CORE_POOL_SIZE));
	}

	int getMaxPoolSize() {
		return mExecutor.getMaximumPoolSize();
	}

	private ThreadPoolExecutor createQueueThreadPool(String threadGroupName) {
		ThreadFactory factory = new MainThreadGroupPoolThreadFactory(threadGroupName, Thread.NORM_PRIORITY, false);

		BlockingQueue<Runnable> workQueue;
		// With the bounded queue, only 100 tasks can wait at once; the unbounded default never
		// fills, so the pool does not grow past its core size.
		boolean isBounded=Boolean.getBoolean("quest.fglam.queue.bounded-queue");
		if(isBounded)
		{
			int queueSize = 100;
			workQueue=new ArrayBlockingQueue<Runnable>(queueSize);
		}
		else
			workQueue=new LinkedBlockingQueue<Runnable>();
		
		// System properties override the defaults; keep-alive is read in seconds.
		int corePoolSize = Integer.getInteger("quest.fglam.queue.core-pool-size", CORE_POOL_SIZE);
		int maxPoolSize = Integer.getInteger("quest.fglam.queue.max-pool-size", MAX_POOL_SIZE);
		long keepAliveTime = Long.getLong("quest.fglam.queue.keep-alive-time", THREAD_IDLE_TIMEOUT);
		
	    return new ResizableThreadPoolExecutor(corePoolSize,
	       maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
	       workQueue, factory);

	}

}
