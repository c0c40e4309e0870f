package com.raldaro.glue.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Class for handling limited resource allocation between different consumers such that if resource consumption
 * becomes intense, consumers will only retain an average share of that resource. This is useful for such things as
 * disk usage or currency where each consumer has a maximum reserve they can take out before they "break the bank" 
 * but the overall resource is shared between them. 
 */
public class ResourceAllocator {
    
    public interface ResourceReset {
        @Nonnegative
        long getResetRate();
    }
    
    public interface ResourceConsumers {
        @Nonnegative
        int getConsumerCount();
    }
    
    public interface BurstControl {
        boolean allowed(double threshold);
    }

    @Nonnegative
    private final long mTotalSize;
    
    @Nonnull
    private final ResourceConsumers mConsumers;
    
    @Nonnull
    private final ResourceReset mResetRate;
    
    @Nonnegative
    private final long mThresholdAmount;
    
    /**
     * Map of consumer name to amount consumed. Guarded by this object.
     */
    private final Map<String, Long> mUsedAmounts = new HashMap<String, Long>(2);
    
    /**
     * Decides whether a consumer over its share may consume more once the total is past the threshold.
     */
    private BurstControl mBurstControl;
    
    /**
     * Last time the state was recomputed and reset.
     */
    @Nonnegative
    private long mLastResetTime = 0;
    
    /**
     * The fair allocation for each consumer. 
     */
    @Nonnegative
    private long mAmountPerConsumer;
    
    /**
     * Total amount of the resource used - must be less than the total size and the same as the
     * total of the per-consumer amounts. Guarded by this object.
     */
    @Nonnegative
    private long mTotalConsumed = 0;

    /**
     * Creates an allocator that counts consumers as they make requests.
     *
     * @param totalSize total amount of the resource
     * @param thresholdFraction fraction of the total up to which consumers may exceed their share
     * @param reset supplier of the reset interval in milliseconds
     */
    public ResourceAllocator(@Nonnegative long totalSize, @Nonnegative double thresholdFraction, @Nonnull ResourceReset reset) {
        this(totalSize, thresholdFraction, null, reset);
    }
    
    
    /**
     * @param totalSize total amount of the resource
     * @param thresholdFraction fraction of the total up to which consumers may exceed their share
     * @param consumers supplier of the consumer count, or {@code null} to count consumers as they make requests
     * @param reset supplier of the reset interval in milliseconds
     */
    public ResourceAllocator(@Nonnegative long totalSize, 
                             @Nonnegative double thresholdFraction, 
                             @Nullable ResourceConsumers consumers, 
                             @Nonnull ResourceReset reset) {
        if (thresholdFraction < 0 || thresholdFraction > 1.0) {
            throw new IllegalArgumentException("threshold values must be >= 0.0 and <= 1.0");
        }
        if (totalSize < 0) {
            throw new IllegalArgumentException("The total size must be > 0");
        }
        mTotalSize = totalSize;
        // For example a total of 1000 and fraction 0.8 give a threshold of 800, below which
        // consumers may exceed their share.
        mThresholdAmount = (long) (totalSize * thresholdFraction);
        mResetRate = reset;
        if (consumers == null) {
            // Counts consumers that have requested since the last reset, so the fair share shrinks
            // as new names appear.
            mConsumers = new DynamicConsumerCounter(this);
        } else {
            mConsumers = consumers;
        }
        // Installs the default random burst control so it is never null.
        setBurstControl(null);
        // With mLastResetTime at 0 this always resets on construction, starting the reset window.
        recomputeAndReset();
    }
    
    /**
     * Resets the consumer table if the reset time has been reached.
     */
    private synchronized void recomputeAndReset() {
        // Resets every consumer's usage and the total once the reset interval has elapsed since
        // the previous reset.
        if (mLastResetTime < System.currentTimeMillis() - mResetRate.getResetRate()) {
            mLastResetTime = System.currentTimeMillis();
            mUsedAmounts.clear();
            mTotalConsumed = 0;
        }
    }

    /**
     * Record a consumer's first usage, determining the fair limit
     * 
     * @param consumerName consumer name - should be unique and consistent, e.g., class name
     */
    private synchronized void maybeRecordConsumer(String consumerName) {
        recomputeAndReset();
        if (!mUsedAmounts.containsKey(consumerName)) {
            // Recorded before counting so the dynamic counter includes this consumer, and the
            // share is recomputed only when a new name appears.
            mUsedAmounts.put(consumerName, 0L);
            int count = mConsumers.getConsumerCount();
            if (count > 0) {
                // For example 1000 split across 3 consumers gives 333 each; integer division drops
                // the remainder.
                mAmountPerConsumer = mTotalSize / count;
            } else {
                mAmountPerConsumer = mTotalSize;
            }
        }        
    }

    /**
     * Returns true if the consumer may consume the requested amount of the resource based on earlier requests.
     * It is always true when the consumer has not exceeded its share of the resource. If the amount
     * requested put the consumer over the share, the availability of the resource is considered based
     * on previous requests and on the burst control settings.
     * 
     * @param consumerName consumer name
     * @param requestedAmount requested amount for this consumer
     * @return true if the consumer may consume this amount of resources
     */
    public synchronized boolean canConsume(String consumerName, long requestedAmount) {
        maybeRecordConsumer(consumerName);
        // Zero requests are always granted and change no totals.
        if (requestedAmount == 0) {
            return true;
        }
        Long alreadyUsed = mUsedAmounts.get(consumerName);
        
        final long updatedAmount = alreadyUsed + requestedAmount;
        
        boolean allowed = false;
        
        // never exceed 100%
        if (requestedAmount + mTotalConsumed > mTotalSize) {
            allowed = false;
        }
        
        // this consumer is within its normal share
        else if (updatedAmount <= mAmountPerConsumer) {
            allowed = true;
        }
        
        // there's enough to go around due to user underuse (amount 
        // requested only takes this consumer over to threshold)
        else if (requestedAmount + mTotalConsumed <= mThresholdAmount) {
            allowed = true;
        }
        
        // this consumer has more than its share and has pushed the total over the
        // threshold. The possibility of more usage is dependent on the burst control
        // that handles the threshold zone
        else {
            // Ratio of fair share to the consumer's total after this request; 333 share against
            // 500 used gives about 0.67, so heavier use lowers the chance.
            final double luckyNumber = 
                (double) mAmountPerConsumer / updatedAmount;
            allowed = mBurstControl.allowed(luckyNumber);
        }

        // Amounts are recorded only for granted requests; a refused request leaves the totals
        // unchanged.
        if (allowed) {
            mUsedAmounts.put(consumerName, updatedAmount);
            mTotalConsumed += requestedAmount;
        }
        
        return allowed;
    }
    
    /**
     * Sets the burst control instance. If the value is <code>null</code>, the default
     * behavior will be set, allowing the request with a probability equal to the value passed in.
     * 
     * @param control burst control instance to handle threshold overages 
     */
    public synchronized void setBurstControl(@Nullable BurstControl control) {
        if (control == null) {
            mBurstControl = new BurstControl() {
                public boolean allowed(double threshold) {
                    // Grants with probability equal to the value, so a ratio of 0.67 passes about
                    // two thirds of the time.
                    return Math.random() < threshold;
                }
            };
        }
        else {
            mBurstControl = control;
        }
    }
    
    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        
        // Locked so all fields shown come from a single consistent state.
        synchronized (this) {        
            buffer.append("[ResourceAllocator@");
            buffer.append(hashCode());
            buffer.append(": ");
            
            buffer.append("max: ");
            buffer.append(mTotalSize);
            buffer.append(", used: ");
            buffer.append(mTotalConsumed);
            
            buffer.append(", threshold: ");
            buffer.append(mThresholdAmount);
            
            buffer.append(", consumers: ");
            buffer.append(mConsumers.getConsumerCount());
            buffer.append(", consumer limit: ");
            buffer.append(mAmountPerConsumer);
            
            buffer.append(", reset time (seconds): ");
            buffer.append(TimeUnit.MILLISECONDS.toSeconds(mResetRate.getResetRate()));
            
            buffer.append("]");
        }
        
        return buffer.toString();
    }

    private static final class DynamicConsumerCounter implements ResourceConsumers {

        private final ResourceAllocator mAllocator;

        private DynamicConsumerCounter(ResourceAllocator allocator) {
            mAllocator = allocator;
            
        }
        
        public int getConsumerCount() {
            // Locks the allocator because the usage map is guarded by it, not by this counter.
            synchronized (mAllocator) {
                return mAllocator.mUsedAmounts.size();
            }
        }
        
    }

}
