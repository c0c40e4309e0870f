package com.raldaro.glue.core.performance;

import com.raldaro.common.log.LogCategory;

import java.lang.management.MemoryPoolMXBean;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * This class manages a specific {@link MemoryPoolMXBean} in a way compatible with
 * a one-to-many relationship with {@link MemoryPoolListenerHandler} instances.
 * <p>
 * All {@link MemoryPoolListenerHandler} instances making requests to be notified
 * about a memory pool pass through this class to register their usage thresholds
 * with the pool. By doing this, only one threshold value will be used, regardless
 * of the number of listeners. This also protects the risk of a listener unintentionally
 * changing the threshold for other handlers.
 */
class MemoryPoolThresholdManager {

    private static final LogCategory CAT = LogCategory.getInstance(MemoryPoolThresholdManager.class); //NOPMD

    // threshold value that disables the notifications of the pool
    private static final double DISABLE_THRESHOLD = 0.0;

    // We only want those listeners who care about memory recovery to cause recovery checks
    // by the JVM. For this reason, the default value will be less that 1.0 (100%) to ensure GCs
    // are only triggers for a specific handler or a default value.
    private static final double GC_MEMORY_USAGE_THRESHOLD = 0.05;

    // the pool this class manages
    private final MemoryPoolMXBean mMemoryPool;

    // map containing the thresholds requested by various listeners for memory usage
    private Map<MemoryPoolListenerHandler,Double> mMemoryUsageThresholds =
            new HashMap<MemoryPoolListenerHandler,Double>();
    /**
     * MAX_VALUE means no usage request is registered, so any first request becomes the new
     * minimum.
     */
    private double mCurrentMemoryUsageThreshold;

    // map containing thresholds requested by various listeners for memory recovery
    private Map<MemoryPoolListenerHandler,Double> mMemoryRecoveryThresholds =
            new Hashtable<MemoryPoolListenerHandler,Double>();
    /**
     * MIN_VALUE means no recovery request is registered; it is compared exactly, so no real
     * threshold may equal it.
     */
    private double mCurrentMemoryRecoveryThreshold;

    public MemoryPoolThresholdManager(MemoryPoolMXBean memoryPool) {
        if (memoryPool == null) {
            throw new IllegalArgumentException("memory pool cannot be null");
        }
        mMemoryPool = memoryPool;
        mCurrentMemoryUsageThreshold   = Double.MAX_VALUE;
        mCurrentMemoryRecoveryThreshold = Double.MIN_VALUE;
    }

    /**
     * Allow a {@link MemoryPoolListenerHandler} instance to register
     * a request for memory usage notifications at a certain threshold.
     * @param handler instance making the request
     * @param threshold percentage at which to be notified, value in range (0.0 - 1.0)
     */
    public synchronized void requestMemoryUsageThreshold(MemoryPoolListenerHandler handler,
                                                         double threshold) {
        if (!mMemoryPool.isUsageThresholdSupported()) {
            throw new IllegalStateException("underlying pool does not support memory usage thresholds");
        }
        if (handler == null) {
            throw new IllegalArgumentException("listener handler cannot be null");
        }
        if (!isValidThreshold(threshold)) {
            throw new IllegalArgumentException("threshold not in range (0.0,1.0)");
        }

        // A handler is in at most one map at a time; switching to usage mode drops its recovery
        // request first.
        removeMemoryRecoveryThreshold(handler);

        mMemoryUsageThresholds.put(handler, threshold);
        // The shared pool threshold is the lowest request, so every handler is notified no later
        // than its own level. For example, requests of 0.8 and 0.6 set the pool to 0.6.
        if (threshold < mCurrentMemoryUsageThreshold) {
            mCurrentMemoryUsageThreshold = threshold;
            setMemoryUsageThreshold(mCurrentMemoryUsageThreshold);
        }
    }

    /**
     * Allow a {@link MemoryPoolListenerHandler} instance to register a request to be notified
     * of memory recovery events from usage that at one point exceeded a certain threshold.
     * @param handler instance making the request
     * @param threshold percentage indicating when memory recovery should begin to monitor, value in range (0.0 - 1.0)
     */
    public synchronized void requestMemoryRecoveryThreshold(MemoryPoolListenerHandler handler,
                                                            double threshold) {
        if (!mMemoryPool.isCollectionUsageThresholdSupported()) {
            throw new IllegalStateException("underlying pool does not support memory recovery thresholds");
        }
        if (handler == null) {
            throw new IllegalArgumentException("listener handler cannot be null");
        }
        if (!isValidThreshold(threshold)) {
            throw new IllegalArgumentException("threshold not in range (0.0,1.0)");
        }

        removeMemoryUsageThreshold(handler);

        mMemoryRecoveryThresholds.put(handler, threshold);
        // Once a threshold is set, only a smaller request lowers it, to half that request. For
        // example, a request of 0.04 against a current 0.05 gives 0.02.
        if (Double.compare(mCurrentMemoryRecoveryThreshold, Double.MIN_VALUE) != 0) {
            // always be more precise than the memory monitors
            if (threshold < mCurrentMemoryRecoveryThreshold) {
                // be careful to not trigger GCs unless necessary, so do the calculation before assigning
                mCurrentMemoryRecoveryThreshold = (threshold / 2.0);
                setMemoryCollectionUsageThreshold(mCurrentMemoryRecoveryThreshold);
            }
        } else {
            // always be more precise than the memory monitors
            if (threshold < GC_MEMORY_USAGE_THRESHOLD) {
                mCurrentMemoryRecoveryThreshold = (threshold / 2.0);
            } else {
                mCurrentMemoryRecoveryThreshold = GC_MEMORY_USAGE_THRESHOLD;
            }
            setMemoryCollectionUsageThreshold(mCurrentMemoryRecoveryThreshold);
        }
    }

    /**
     * Allow a {@link MemoryPoolListenerHandler} instance to remove all threshold requests
     * associated with itself. This may occur during shutdown or when the handler is otherwise
     * not in a state to be notified of memory pool thresholds.
     * @param handler instance to remove threshold requests for
     */
    public synchronized void removeHandlerThreshold(MemoryPoolListenerHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("listener handler cannot be null");
        }
        // remove the requests from both maps
        removeMemoryUsageThreshold(handler);
        removeMemoryRecoveryThreshold(handler);
    }

    private boolean isValidThreshold(double threshold) {
        return (threshold > 0.0) && (threshold < 1.0);
    }

    private synchronized void removeMemoryUsageThreshold(MemoryPoolListenerHandler handler) {
        // this value is not thread-safe. It is only ever accessed in a synchronized method.
        Double memoryUsageThreshold = mMemoryUsageThresholds.remove(handler);
        if (memoryUsageThreshold == null) {
            return;
        }

        // if there are no more threshold requests, or if we've removed
        // the smallest threshold request, then we need to adjust the JVM
        // notification settings
        if ((mMemoryUsageThresholds.size() == 0) ||
           (Double.compare(memoryUsageThreshold, mCurrentMemoryUsageThreshold) == 0)) {
            updateMemoryUsageThreshold();
        }
    }

    private synchronized void removeMemoryRecoveryThreshold(MemoryPoolListenerHandler handler) {
        Double memoryRecoveryThreshold = mMemoryRecoveryThresholds.remove(handler);
        if (memoryRecoveryThreshold == null) {
            return;
        }

        // if there are no more threshold requests, or if we've removed the smallest threshold
        // request (and it was less than the GC threshold), then we need to adjust the JVM notification threshold
        if ((mMemoryRecoveryThresholds.size() == 0) ||
           ((memoryRecoveryThreshold < GC_MEMORY_USAGE_THRESHOLD) &&
            (Double.compare(mCurrentMemoryRecoveryThreshold, (memoryRecoveryThreshold / 2.0)) == 0))) {
            updateMemoryRecoveryThreshold();
        }
    }

    private synchronized void updateMemoryRecoveryThreshold() {
        // now we need to recompute the threshold from the remaining requests
        mCurrentMemoryRecoveryThreshold = Double.MIN_VALUE;
        // The smallest value derived from the remaining requests decides the threshold,
        // regardless of iteration order.
        for (Double v: mMemoryRecoveryThresholds.values()) {
            double candidate = GC_MEMORY_USAGE_THRESHOLD;
            if (v < GC_MEMORY_USAGE_THRESHOLD) {
                // always be more precise than other memory monitors
                // Smaller value --> more precise
                candidate = (v / 2.0);
            }
            if ((Double.compare(mCurrentMemoryRecoveryThreshold, Double.MIN_VALUE) == 0) ||
                (candidate < mCurrentMemoryRecoveryThreshold)) {
                mCurrentMemoryRecoveryThreshold = candidate;
            }
        }
        // An empty map leaves the MIN_VALUE marker, and then zero is written, which turns off
        // collection-usage notifications.
        if (Double.compare(mCurrentMemoryRecoveryThreshold, Double.MIN_VALUE) == 0) {
            // if there are no entries in the map, then disable the recovery thresholds
            setMemoryCollectionUsageThreshold(DISABLE_THRESHOLD);
        } else {
            setMemoryCollectionUsageThreshold(mCurrentMemoryRecoveryThreshold);
        }
    }

    private synchronized void updateMemoryUsageThreshold() {
        // now we need to find the next smallest threshold
        mCurrentMemoryUsageThreshold = Double.MAX_VALUE;
        for (Double v: mMemoryUsageThresholds.values()) {
            if (v < mCurrentMemoryUsageThreshold) {
                mCurrentMemoryUsageThreshold = v;
            }
        }
        if (Double.compare(mCurrentMemoryUsageThreshold, Double.MAX_VALUE) == 0) {
            // if there are no entries in the map, then disable the usage threshold
            setMemoryUsageThreshold(DISABLE_THRESHOLD);
        } else {
            setMemoryUsageThreshold(mCurrentMemoryUsageThreshold);
        }
    }

    private void setMemoryUsageThreshold(double pctUsedLimit) {
        long maxMemory = mMemoryPool.getUsage().getMax();
        // Fraction to bytes, truncated. For example, a max of 1000 bytes at 0.75 gives 750. A pool
        // with undefined max (-1) gives a negative value, which setUsageThreshold rejects.
        long warningThreshold = (long) (maxMemory * pctUsedLimit);

        CAT.debug2("Changing the memory usage notification on memory pool " //NOPMD
                  + mMemoryPool.getName() + " to " + String.valueOf(pctUsedLimit * 100.0) + "%");
        mMemoryPool.setUsageThreshold(warningThreshold);
    }

    private void setMemoryCollectionUsageThreshold(double pctUsedLimit) {
        long maxMemory = mMemoryPool.getUsage().getMax();
        long threshold = (long) (maxMemory * pctUsedLimit);

        CAT.debug2("Changing the memory recovery notification on memory pool " //NOPMD
                  + mMemoryPool.getName() + " to " + String.valueOf(pctUsedLimit * 100.0) + "%");
        mMemoryPool.setCollectionUsageThreshold(threshold);
    }
}
