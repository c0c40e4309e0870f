package com.raldaro.glue.common.util.pool;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A pool that has a finite minimum size of objects that will be released upon
 * acquire, but any additional objects that fall outside the minimum size will
 * only be held until a set time after the last object creation, after which
 * all returned objects beyond the minimum size will be discarded.  The primary
 * reason why this would ever be used would be in a pool where the minimum size
 * was so large that once the pool was populated to the expected high mark, you
 * could not predict upon instantiation how long it would be for a steady state
 * of releases would exceed the low mark again.
 *
 * @param <T> The type of object to pool
 *
 */
public abstract class TimeExpiredObjectPool<T> extends AbstractPoolManager<T>
{
    /**
     * Objects held in the pool up to this count are kept on release regardless of age.
     */
    private final int mMinPoolSize;
    /**
     * Window in milliseconds, measured from the most recent creation by this pool, not from each
     * object's own creation.
     */
    private final long mMaxAge;
    /**
     * Epoch millis of the last creation; starts at 0, so before any creation the age check is
     * effectively always expired.
     */
    private final AtomicLong mLastCreate = new AtomicLong();

    /**
     * Creates a new pool.
     *
     * @param minSize        The minimum number of objects retained by the pool
     * @param maxAge         The time in milliseconds after the last object
     *                       creation during which released objects beyond the
     *                       minimum size are still retained.
     */
    public TimeExpiredObjectPool(final int minSize,
                                 final long maxAge)
    {
        mMinPoolSize = minSize;
        mMaxAge = maxAge;

        // Prefills the pool to the minimum size; create() runs here, during construction, before
        // any subclass field initializers have run.
        for(int i = 0; i < mMinPoolSize; i++)
        {
            getPool().add(getNewPoolObject());
        }
    }

    /** {@inheritDoc} <br />
     * Objects are pulled from the local pool for this instance of the time
     * expired pool object, or created if the pool is empty.
     * <br />
     * @return An object from the locally managed pool or a new object.
     */
    @Override
    public final T acquire()
    {
        // Reuses a pooled object first; a new one is created only when the pool is empty, so
        // acquire never returns null.
        T ret = getPool().poll();

        if(ret == null)
        {
            // Creating here also restarts the retention window for objects beyond the minimum.
            ret = getNewPoolObject();
        }

        return ret;
    }

    /** {@inheritDoc} <br />
     * <br />
     * A valid object is returned to the pool if the pool is below its minimum
     * size or the maximum age since the last object creation has not passed;
     * otherwise it is discarded.
     *
     * @param obj The object to release back into the pool.
     */
    @Override
    public final void release(T obj)
    {
        // Objects that fail validation are dropped and never re-enter the pool.
        if(!validate(obj))
        {
            return;
        }

        // Example: with maxAge 60000 and the last creation at t, an extra object released at
        // t+30000 is kept, but one released at t+60000 or later is discarded unless the pool is
        // below minimum.
        if(getPool().size() < mMinPoolSize ||
           (System.currentTimeMillis() - mLastCreate.get()) < mMaxAge)
        {
            super.release(obj);
        }
    }

    /**
     * Creates a new pool object
     * @return a new pool object.
     */
    private T getNewPoolObject()
    {
        // The timestamp is set after create() returns, so a create() that throws leaves the window
        // unchanged.
        final T ret = create();
        mLastCreate.set(System.currentTimeMillis());
        return ret;
    }
}
