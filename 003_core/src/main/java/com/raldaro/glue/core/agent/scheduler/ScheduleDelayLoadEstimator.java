/*
 * Spreads out collector scheduling by adding a random start delay that grows with the number of
 * schedule requests that arrive close together. The call count and last call time are static and
 * shared by every caller. The window, the maximum delay and an off switch come from system
 * properties read once when the class loads.
 */
package com.raldaro.glue.core.agent.scheduler;

import com.raldaro.common.log.LogCategory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class ScheduleDelayLoadEstimator 
{
    
    private static final LogCategory CAT = LogCategory.getInstance(ScheduleDelayLoadEstimator.class);

    private static final AtomicLong CALL_COUNT_IN_RANGE = new AtomicLong();
    private static final AtomicLong LAST_CALL_TIMESTAMP = new AtomicLong();
    /**
     * Requests further apart than this many milliseconds start a new burst; the default is 5000.
     */
    private static final Long LOAD_WINDOW_DURATION = Long.getLong("agent.collector.schedule.load.window.millis", 5000);
    private static final Long MAX_DELAY = Long.getLong("agent.collector.schedule.load.max.delay.millis", 120000);
    
    /**
     * Only the property's presence matters: any value, even "false", turns the delay off.
     */
    private static final Boolean IS_SCHEDULE_DELAY_DISABLED = System.getProperty("agent.collector.schedule.load.disabled") != null;
    
    public static long getDelay(TimeUnit delayUnits) {
        if (IS_SCHEDULE_DELAY_DISABLED) {
            return 0;
        }
        
        long now = System.currentTimeMillis();
        long lastCall = LAST_CALL_TIMESTAMP.getAndSet(now);
        if (now - lastCall > LOAD_WINDOW_DURATION) {
            // The counter resets before this call's count is read, so this call starts again
            // at 0.
            CALL_COUNT_IN_RANGE.set(0);
            if (CAT.isDebugEnabled()) {
                CAT.debug("Last schedule request was outside of load window (" + LOAD_WINDOW_DURATION +
                          "ms). Resetting load factor to 0 for this call.");
            }
        }

        // This call's factor is the count before incrementing, so the first call of a burst gets 0
        // and no delay, and the fourth gets 3.
        long count = CALL_COUNT_IN_RANGE.getAndIncrement();        
        if (CAT.isDebugEnabled()) {
            CAT.debug("Using a schedule delay load factor of " + count);
        }
        
        // Random delay scaled by the number of recent requests, redrawn until below MAX_DELAY
        double randomDelay = MAX_DELAY;
        // With a factor of 3 the delay is uniform below 30000 ms. With a factor of 20, draws of
        // 120000 or more are repeated.
        while (randomDelay >= MAX_DELAY) {
            randomDelay = Math.random() * count * 10000;
        }
        // The conversion truncates: 25700 ms becomes 25 seconds.
        return delayUnits.convert((long) randomDelay, TimeUnit.MILLISECONDS);
    }
}
