/*
 * Reports fixed minimum and maximum polling intervals chosen at construction, and accepts listener
 * registration calls without keeping or notifying the listeners.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.UpstreamConnectionService;

/**
 * Simple mock implementation
 */
public class MockUpstreamConnectionService implements UpstreamConnectionService
{
    private final long mMinPollingInterval;
    private final long mMaxPollingInterval;

    public MockUpstreamConnectionService()
    {
        // Both intervals default to zero; the constructor does not check that the minimum is below
        // the maximum or that either is non-negative.
        this(0, 0);
    }

    public MockUpstreamConnectionService(long minPollingInterval, long maxPollingInterval)
    {
        mMinPollingInterval = minPollingInterval;
        mMaxPollingInterval = maxPollingInterval;
    }

    @Override
    public long getMinPollingInterval()
    {
        return mMinPollingInterval;
    }

    @Override
    public long getMaxPollingInterval()
    {
        return mMaxPollingInterval;
    }

    @Override
    public void registerListener(Listener listener)
    {
        // unimplemented
    }

    @Override
    public void unregisterListener(Listener listener)
    {
        // unimplemented
    }
}
