package com.raldaro.glue.common.util.pool;

/**
 * Pooling interface to allow for generic attempts to pool a variety of
 * expensive to build objects.
 *
 * @param <T> The type of object that the pool will work with.
 *
 */
public interface Pool<T>
{
    /**
     * Gets an available object from the pool or null if none are available.
     *
     * @return An object from the pool or null if non are available.
     */
    public T acquire();

    /**
     * Releases an object back to the pool for later use.
     *
     * @param obj The object to return to the pool.
     */
    public void release(T obj);
}
