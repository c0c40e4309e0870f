package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.TopologyException;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.comms.VerifiedSubmissionTrackerStatus;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.SubmissionStatus;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * View on one transmitted message's verified status, keyed by the message id taken from the data
 * at construction.
 */
public class TopologyDataSubmissionTracker implements TopologyDataSubmissionService3.VerifiedSubmission3
{
    private final VerifiedSubmissionTracker mTracker;
    private final ITopologyData mData;
    private final UUID mMsgID;
    private final TopologyDataSubmitter3 mSubmitter;

    public TopologyDataSubmissionTracker(VerifiedSubmissionTracker tracker, ITopologyData request,
                                         TopologyDataSubmitter3 submitter)
    {
        mSubmitter = submitter;
        mTracker = tracker;
        mData = request;
        // The id is read once, so every later query and resubmission uses the same tracked key.
        mMsgID = mData.getMsgid();

        // We should always start the verified submission trakcer immediately after we have
        // transmitted the data.
        assert (mTracker.getTrackedStatus(mMsgID) != null);
    }

    /** {@inheritDoc} */
    @Override
    public boolean wasAccepted()
    {
        // A null status means the message is no longer tracked, for example after close, and reads
        // as not accepted.
        VerifiedSubmissionTrackerStatus status = mTracker.getTrackedStatus(mMsgID);
        return (status != null && SubmissionStatus.ACCEPTED == status.getStatus());
    }

    /** {@inheritDoc} */
    @Override
    public boolean wasDropped()
    {
        VerifiedSubmissionTrackerStatus status = mTracker.getTrackedStatus(mMsgID);
        return (status != null && SubmissionStatus.DROPPED == status.getStatus());
    }

    /** {@inheritDoc} */
    @Override
    public boolean isInProgress()
    {
        VerifiedSubmissionTrackerStatus status = mTracker.getTrackedStatus(mMsgID);
        return (status != null && SubmissionStatus.IN_PROGRESS == status.getStatus());
    }

    /** {@inheritDoc} */
    @Override
    public String getStatusText()
    {
        String result = null;
        VerifiedSubmissionTrackerStatus status = mTracker.getTrackedStatus(mMsgID);
        if (status != null) {
            result = status.getText();
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void requestStatusUpdate()
    {
        // Only force an update if the data hasn't already been accepted or dropped.
        // If the data was dropped or accepted, the status should already be up to date
        // and we waste resources asking for updated status.
        if (!wasAccepted() && !wasDropped()) {
            // This dereferences the tracked status without a null check, so it relies on the
            // message still being tracked.
            mTracker.getTrackedStatus(mMsgID).updateStatus("Resubmission in progress", SubmissionStatus.UNKNOWN);
            mSubmitter.requestVerifiedSubmissionUpdate(mMsgID);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void resubmitData() throws TopologyException
    {
        // No need to resubmit if we have already been accepted
        if (!wasAccepted()) {
            // Set the status to unknown and submit the data again.
            mTracker.getTrackedStatus(mMsgID).updateStatus("Resubmission in progress", SubmissionStatus.UNKNOWN);
            // A new transmission id is used while the original message id is kept, so the tracker
            // goes on updating the same entry.
            mSubmitter.transmitData(UUID.randomUUID(), mMsgID, mData);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean awaitStatusChange(long time, TimeUnit timeUnit) throws InterruptedException
    {
        boolean result = false;
        VerifiedSubmissionTrackerStatus status = mTracker.getTrackedStatus(mMsgID);
        // With no tracked status there is nothing to wait on, so this returns false at once
        // without blocking.
        if (status != null) {
            result = status.awaitStatusChange(time, timeUnit);
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void close()
    {
        // After this every query sees a null status, so the accepted, dropped and in-progress
        // checks all read false.
        mTracker.untrackMessage(mMsgID);
    }
}
