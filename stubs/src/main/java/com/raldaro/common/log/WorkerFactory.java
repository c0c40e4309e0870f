// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

/**
 * Runs the background work of asynchronous log targets (writing queued messages).
 */
public interface WorkerFactory
{
    /**
     * Runs the task on a worker thread.
     *
     * @param task the work
     */
    void execute(Runnable task);
}
