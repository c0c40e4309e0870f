// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors15;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread pool that support bundle work runs on, so that a collector that hangs holds one of
 * its threads rather than the caller's.
 */
public final class SupportBundleExecutor
{
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SupportBundle-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private SupportBundleExecutor()
    {
    }

    /** Runs the task on the pool. */
    public static void execute(Runnable task)
    {
        POOL.execute(task);
    }
}
