/*
 * Records one deployment's state for the deployer and any waiting caller. Cancelling and
 * completing each open their own gate and also the shared stopped gate, so waitForResult waits on
 * a single gate for either outcome. Progress is held as a whole percentage in an atomic integer.
 */
package com.raldaro.glue.common.util.deployment;

import com.raldaro.common.util.Gate;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simple implementation of the interface backed by gates.
 */
public class DeploymentProgressImpl implements DeploymentProgress
{
    private final Gate mComplete = new Gate();
    private final Gate mCancelled = new Gate();
    private final Gate mStopped = new Gate();
    private final AtomicInteger mProgress = new AtomicInteger();
    private String mStatusMsg;

    @Override
    public boolean isCancelled()
    {
        return mCancelled.isOpen();
    }

    @Override
    public void cancelDeployment()
    {
        mCancelled.open();
        // Opening the stopped gate here lets a caller blocked in waitForResult see the
        // cancellation.
        mStopped.open();
    }

    @Override
    public int getProgress()
    {
        return mProgress.get();
    }

    @Override
    public void setProgress(final int total, final int remaining)
    {
        // Float math keeps the times-100 step from overflowing int for large archives. For
        // example, a total of 200 with 50 remaining gives 150 * 100 / 200 = 75.
        float val = (total - remaining);
        val = val * 100f / (float) total;
        mProgress.set(Math.round(val));
    }

    @Override
    public boolean isComplete()
    {
        return mComplete.isOpen();
    }

    @Override
    public void setComplete()
    {
        mComplete.open();
        mStopped.open();
    }

    @Override
    public void setStatusMessage(String message)
    {
        mStatusMsg = message;
    }

    @Override
    public String getStatusMessage()
    {
        return mStatusMsg;
    }

    @Override
    public void waitForResult()
    {
        mStopped.waitForOpen();
    }

} // class DeploymentProgressImpl
