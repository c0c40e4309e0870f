package com.raldaro.glue.common.util.pool;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base of the pools: holds the released objects in a thread safe queue, and leaves the creation
 * and validation of the pooled objects to the subclass.
 *
 * @param <T> The type of object to pool
 */
public abstract class AbstractPoolManager<T> implements Pool<T>
{
    /**
     * Objects released to the pool and not yet acquired again.
     */
    private final Queue<T> mPool = new ConcurrentLinkedQueue<T>();

    /**
     * Creates a new object for the pool.
     *
     * @return a new pool object
     */
    public abstract T create();

    /**
     * Checks that an object may go back into the pool. A null object is not valid.
     *
     * @param obj the object being released
     * @return true if the object may be pooled again
     */
    public boolean validate(T obj)
    {
        return obj != null;
    }

    /**
     * @return the queue of pooled objects
     */
    protected Queue<T> getPool()
    {
        return mPool;
    }

    /** {@inheritDoc} */
    public T acquire()
    {
        // poll returns null on an empty queue, so an empty pool creates a new object instead of
        // waiting. Nothing caps how many objects are created.
        T ret = mPool.poll();
        if (ret == null)
        {
            ret = create();
        }
        return ret;
    }

    /** {@inheritDoc} */
    public void release(T obj)
    {
        // Objects that fail validate, null by default, are dropped rather than queued. An object
        // released twice is queued twice and can later be handed to two callers.
        if (validate(obj))
        {
            mPool.add(obj);
        }
    }
}
