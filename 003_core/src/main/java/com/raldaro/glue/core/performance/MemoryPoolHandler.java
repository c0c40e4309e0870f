/*
 * Ties one memory pool management bean to a set of MemoryPoolListener callbacks, each wrapped in a
 * MemoryPoolListenerHandlerImpl that shares the pool's MemoryPoolThresholdManager. Adding a
 * listener registers its handler both in a listener-to-handler map and in a
 * ConcurrentListenerManager while holding the object lock, then starts it with the pool's current
 * usage. Removing undoes both registrations and the threshold entry, then stops the handler
 * outside the lock. notify turns a MemoryUsage into a MemoryUsageInfo and fans it out through the
 * manager's proxy to every registered handler, dropping readings that fail the sanity checks.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;

import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory Pool handler
 */
class MemoryPoolHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(MemoryPoolHandler.class);

    /**
     * Tells handlers whether a reading is the pool's current usage or its usage after a
     * collection.
     */
    public enum MemoryNotificationType
    {
        MEMORY_NOTIFICATION_MEMORY_USAGE, MEMORY_NOTIFICATION_MEMORY_RECLAIMED_USAGE,
    };

    private final MemoryPoolMXBean mMemoryPool;
    /**
     * One threshold manager per pool is shared by every handler added here and is told when a
     * handler is removed.
     */
    private final MemoryPoolThresholdManager mThresholdManager;

    // Listeners
    private final ConcurrentListenerManager mListeners = new ConcurrentListenerManager(MemoryPoolListenerHandler.class);
    /**
     * Maps each caller's listener to its wrapping handler so removeListener can find the handler
     * to unregister; guarded by this object's lock.
     */
    private final Map<MemoryPoolListener, MemoryPoolListenerHandlerImpl> mListenerMap = new HashMap<MemoryPoolListener, MemoryPoolListenerHandlerImpl>();

    /**
     * Constructor
     *
     * @param pool
     *            The managed pool
     */
    MemoryPoolHandler(MemoryPoolMXBean pool)
    {
        if (pool == null)
        {
            throw new IllegalArgumentException("memory pool cannot be null");
        }

        mMemoryPool = pool;
        mThresholdManager = new MemoryPoolThresholdManager(pool);
    }

    /**
     * Add a listener handler
     */
    void addListener(MemoryPoolListener l, double threshold)
    {
        if (l == null)
        {
            throw new IllegalArgumentException("memory pool listener cannot be null");
        }

        // Threshold is a fraction of the pool's max, exclusive at both ends: 0.85 is accepted,
        // while 0, 1 and anything outside that range throw.
        if (threshold <= 0 || threshold >= 1)
        {
            throw new IllegalArgumentException("threshold not in range (0.0, 1.0)");
        }

        // construct the new object
        MemoryPoolListenerHandlerImpl descriptor = new MemoryPoolListenerHandlerImpl(l, threshold, mThresholdManager,
                mMemoryPool.isCollectionUsageThresholdSupported());

        // add the listener under locks
        synchronized (this)
        {
            // Map and listener manager are updated together under one lock so removeListener never
            // sees a handler in one but not the other.
            mListenerMap.put(l, descriptor);
            mListeners.addListener(descriptor);
        }

        // start the listener with initial usage information
        MemoryUsageInfo memoryUsageInfo = null;
        // The initial reading is taken after registration, so a notify arriving meanwhile may
        // reach the handler before start does.
        MemoryUsage memUsage = mMemoryPool.getUsage();
        if (isValidMemoryUsage(memUsage))
        {
            memoryUsageInfo = new MemoryUsageInfo(mMemoryPool.getName(), memUsage.getUsed(), memUsage.getMax());
        }
        // When the current usage fails validation the handler is started with null rather than a
        // reading.
        descriptor.start(memoryUsageInfo);
    }

    /**
     * Remove a listener handler
     */
    void removeListener(MemoryPoolListener l)
    {
        // remove under locks
        MemoryPoolListenerHandlerImpl descriptor;
        synchronized (this)
        {
            descriptor = mListenerMap.remove(l);
            if (descriptor != null)
            {
                mListeners.removeListener(descriptor);
                // The handler's threshold entry is dropped in the same locked step as its
                // registration, before the handler is stopped.
                mThresholdManager.removeHandlerThreshold(descriptor);
            }
        }

        // stop the listener
        if (descriptor != null)
        {
            // Stopping happens outside the lock so handler shutdown work does not block other add
            // or remove calls.
            descriptor.stop();
        }
    }

    /**
     * Notify memory pool listeners of memory usage
     */
    void notify(MemoryUsage memoryUsage, MemoryNotificationType type)
    {
        // Invalid readings are logged by the check and otherwise dropped, so listeners only ever
        // see a max above zero and used within 0..max.
        if (!isValidMemoryUsage(memoryUsage))
        {
            return;
        }

        // The proxy delivers the call to each handler currently registered in the listener
        // manager, so one notify reaches all listeners of this pool.
        MemoryUsageInfo memoryUsageInfo = new MemoryUsageInfo(mMemoryPool.getName(), memoryUsage.getUsed(), memoryUsage.getMax());
        ((MemoryPoolListenerHandler) mListeners.getProxy()).notifyMemoryUsage(memoryUsageInfo, type);
    }

    /**
     * Check if memory usage information is valid
     */
    private boolean isValidMemoryUsage(MemoryUsage memoryUsage)
    {
        long usedMemory = memoryUsage.getUsed();
        long maxMemory = memoryUsage.getMax();

        StringBuilder builder = new StringBuilder();

        // Checks run in order and only the first failing rule is logged; for example max 100 with
        // used 150 fails only the third rule.
        if (maxMemory <= 0)
        {
            builder.append("Max memory, ").append(maxMemory).append(", for pool, ").append(mMemoryPool.getName())
                    .append(", should never be <= 0");
        }
        else if (usedMemory < 0)
        {
            builder.append("Used memory, ").append(usedMemory).append(", for pool, ").append(mMemoryPool.getName())
                    .append(", should never be < 0");
        }
        else if (usedMemory > maxMemory)
        {
            builder.append("Used memory, ").append(usedMemory).append(", for pool, ").append(mMemoryPool.getName())
                    .append(", should never > max memory, ").append(maxMemory);
        }

        if (builder.length() > 0)
        {
            CAT.errorUnexpected(builder.toString());
            return false;
        }
        return true;
    }

    /**
     * String Conversion
     */
    @Override
    public String toString()
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.getClass().getSimpleName());
        buffer.append("@");
        buffer.append(this.hashCode());
        buffer.append("[");
        // pool name
        buffer.append("pool=");
        buffer.append(mMemoryPool.getName());
        // listeners count
        buffer.append(", ");
        buffer.append("listener count=");
        // Reports the number of map entries, one per distinct listener, read without taking the
        // lock.
        buffer.append(mListenerMap.size());
        buffer.append("]");
        return buffer.toString();
    }
}
