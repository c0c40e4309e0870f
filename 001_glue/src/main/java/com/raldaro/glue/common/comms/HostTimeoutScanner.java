/*
 * Scheduled task that asks HostStatus to expire timed-out hosts, passing the current time and any
 * detected clock jump. Each run compares the time since the previous run with the expected
 * interval. The difference is passed on only when it is larger than two minutes in either
 * direction, and zero is passed otherwise. The previous-call time starts at construction and is
 * updated after each scan.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;

/**
 * Scans for hosts that have timed out.
 */
public class HostTimeoutScanner extends AbstractScheduledTask
{
    private static final long MAX_ALLOWED_TIME_DRIFT = 2 * 60 * 1000; // 2 minutes

    private final HostStatus mHostStatus;
    private long mExpectedInterval;
    private long mPreviousCall;


    public HostTimeoutScanner (HostStatus hostStatus, long expectedInterval)
    {
        super("Check for timeouts", "HostStatus", true);
        mHostStatus = hostStatus;
        mExpectedInterval = expectedInterval;
        mPreviousCall = System.currentTimeMillis();
    }


    public void setExpectedInterval (long expectedInterval)
    {
        mExpectedInterval = expectedInterval;
    }


    @Override
    public void execute ()
    {
        long now = System.currentTimeMillis();
        long timeChange = checkForTimeChange(now);

        mHostStatus.searchForExpiredHosts(now, timeChange);
        mPreviousCall = now;
    }


    private long checkForTimeChange (long now)
    {
        // Example: previous call at 0, expected interval 60000 and now 250000 give 190000. That is
        // above the 120000 limit, so it is returned. A gap of 150000 would give 90000 and be
        // treated as zero.
        long timeChange = now - mPreviousCall - mExpectedInterval;
        if (Math.abs(timeChange) > MAX_ALLOWED_TIME_DRIFT)
        {
            return timeChange;
        }
        else
        {
            return 0;
        }
    }
}
