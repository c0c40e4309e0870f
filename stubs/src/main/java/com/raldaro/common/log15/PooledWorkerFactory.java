// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log15;

import com.raldaro.common.log.WorkerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs the writers of asynchronous log targets on a shared thread pool, so many targets (one per
 * agent) need not each hold a thread.
 */
public class PooledWorkerFactory implements WorkerFactory
{
    private final ExecutorService mExecutor;

    /**
     * @param executor the pool the writers run on
     */
    public PooledWorkerFactory(ExecutorService executor)
    {
        mExecutor = executor;
    }

    /**
     * Runs the task on the pool, or in the calling thread once the pool no longer takes tasks.
     */
    public void execute(Runnable task)
    {
        try
        {
            mExecutor.execute(task);
        }
        catch (RejectedExecutionException e)
        {
            task.run();
        }
    }
}
