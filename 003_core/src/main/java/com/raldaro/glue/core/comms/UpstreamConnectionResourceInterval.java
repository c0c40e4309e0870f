package com.raldaro.glue.core.comms;

import com.raldaro.glue.common.util.ResourceAllocator;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;

import java.util.concurrent.atomic.AtomicLong;

public class UpstreamConnectionResourceInterval implements UpstreamConnectionManager.IntervalChangeListener,
    ResourceAllocator.ResourceReset
{
    /**
     * Defaults to 5000 ms until the first interval signal arrives.
     */
    private final AtomicLong mMaxPollingInterval = new AtomicLong(5000);
    // Multiplier applied to the maximum polling interval
    private final int mFactor;

    /**
     * @param factor The int factor to multiply with the maximum polling interval, as set by the
     *        {@linkplain #newPollingInterval(long, long) interval signal}, to produce the
     *        {@linkplain #getResetRate() reset rate} returned to the {@link ResourceAllocator}
     */
    public UpstreamConnectionResourceInterval(int factor)
    {
        mFactor = factor;
    }

    @Override
    public void newPollingInterval(long min_ms, long max_ms)
    {
        // Only the maximum is kept; the minimum does not affect the reset rate.
        mMaxPollingInterval.set(max_ms);
    }

    public long getResetRate()
    {
        // The int factor is widened to long. For example, a factor of 3 with a 5000 ms maximum
        // gives 15000.
        return mFactor * mMaxPollingInterval.get();
    }
}
