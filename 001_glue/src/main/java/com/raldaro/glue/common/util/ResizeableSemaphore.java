package com.raldaro.glue.common.util;

import java.util.concurrent.Semaphore;

public class ResizeableSemaphore extends Semaphore {

    private static final long serialVersionUID = -2177672357131192146L;
    /**
     * Configured permit total, distinct from the permits currently available.
     */
    private int mMaxPermits;

    /**
     * Creates a {@code Semaphore} with the given number of permits and
     * nonfair fairness setting.
     *
     * @param permits the initial number of permits available.
     *        This value may be negative, in which case releases
     *        must occur before any acquires will be granted.
     */
    public ResizeableSemaphore(int permits) {
    	super(permits);
    	mMaxPermits = permits;
    }

    /**
     * Creates a {@code Semaphore} with the given number of permits and
     * the given fairness setting.
     *
     * @param permits the initial number of permits available.
     *        This value may be negative, in which case releases
     *        must occur before any acquires will be granted.
     * @param fair {@code true} if this semaphore will guarantee
     *        first-in first-out granting of permits under contention,
     *        else {@code false}
     */
    public ResizeableSemaphore(int permits, boolean fair) {
    	super(permits, fair);
    	mMaxPermits = permits;
    }
    
    public synchronized int getMaxPermits() {
    	return mMaxPermits;
    }
    
    /**
     * Changes the maximum number of permits, releasing or reducing permits by the difference.
     *
     * @param permits the new maximum number of permits
     */
    public synchronized void resizePermitCount(int permits) {
    	// no change
    	if (permits == mMaxPermits) {
    		return;
    	}
    	
    	// Growing from 10 to 15 releases 5 permits; shrinking from 10 to 4 reduces by 6, which can
    	// drive available permits negative while holders still own them.
    	int diff = permits - mMaxPermits;
    	if (diff > 0) {
    		super.release(diff);
    	} else {
    		// Reducing does not block; holders returning permits later bring the count back up.
    		super.reducePermits(-1 * diff);
    	}

    	mMaxPermits = permits;
    }
    
}
