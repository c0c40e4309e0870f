package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.SubmissionStatus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

/**
 * Used to let anyone interested know when a data submission has been processed.  Cross-thread waits are provided.
 */
public class VerifiedSubmissionTrackerStatus
{
    /**
     * The lock guards the change count used to wait and signal; the other fields are written outside it.
     */
    private final Lock mLock;
    private final Condition mCondition;

    /** Counts status updates; only read or written while holding mLock */
    private long mChangeCount;

    /**
     * An anchor point for how long the status has been created with respect to the data submission.
     */
    private final long mStartTime;

    /** Tracks the msg that it represents */
    private final UUID mMsgID;

    /** Text explaining the status */
    private String mText;

    /** The status of the data submission */
    private SubmissionStatus mStatus;

    /** Tracks the completion of the message */
    private long mEndTime;


    public VerifiedSubmissionTrackerStatus (UUID msgID)
    {
        mLock = new ReentrantLock();
        mCondition = mLock.newCondition();

        mText = null;
        mStatus = SubmissionStatus.UNKNOWN;
        // Long.MIN_VALUE marks a submission with no recorded completion yet.
        mEndTime = Long.MIN_VALUE;
        mStartTime = System.currentTimeMillis();
        mMsgID = msgID;
    }


    /**
     * @return System.currentTimeMillis() of when this was created
     */
    public long getStartTime ()
    {
        return mStartTime;
    }


    /**
     * @return unique ID of the data submission
     */
    public UUID getMsgID ()
    {
        return mMsgID;
    }


    /**
     * @return the status text
     */
    @Nullable
    public String getText ()
    {
        return mText;
    }


    /**
     * @return the current state of the data submission
     */
    @Nullable
    public SubmissionStatus getStatus ()
    {
        return mStatus;
    }


    /**
     * @return the System.currentTimeMillis() of when the data submission was completed.  Can be compared to getStartTime for an idea of how long it's been since the data was sent off
     */
    public long getEndTime ()
    {
        return mEndTime;
    }


    /**
     * Blocks until the status changes
     *
     * @param time max time to wait
     * @param timeUnit the unit for time
     * @return true if the status changed, false if time expired
     * @throws InterruptedException if it's interrupted
     */
    public boolean awaitStatusChange (long time, TimeUnit timeUnit) throws InterruptedException
    {
        // The lock is taken before the try, so unlock() only runs when it is held.
        mLock.lock();
        try
        {
            // Waits until an update newer than the one seen on entry arrives; spurious wakeups
            // keep waiting for the remaining time.
            long seen = mChangeCount;
            long nanos = timeUnit.toNanos(time);
            while (seen == mChangeCount)
            {
                if (nanos <= 0L)
                {
                    return false;
                }
                nanos = mCondition.awaitNanos(nanos);
            }
            return true;
        }
        finally
        {
            mLock.unlock();
        }
    }


    /**
     * Updates the status, notifying anything waiting in awaitStatusChange
     *
     * @param text the latest status text
     * @param subStatus the new submission status
     */
    public void updateStatus (String text, SubmissionStatus subStatus)
    {
        // The fields are set before signalling, so woken waiters read the new values; every
        // update, even to the same status, wakes them.
        mEndTime = System.currentTimeMillis();
        mText = text;
        mStatus = subStatus;
        try
        {
            mLock.lock();
            mChangeCount++;
            mCondition.signalAll();
        }
        finally
        {
            mLock.unlock();
        }
    }
}
