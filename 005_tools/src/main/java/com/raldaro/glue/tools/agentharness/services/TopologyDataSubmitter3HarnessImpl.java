package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.api.services.TopologyException;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.TopologyDataSubmissionTracker;
import com.raldaro.glue.core.services.TopologyDataSubmitter3;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SubmissionStatus;
import com.raldaro.glue.tools.agentharness.agent.AgentInstanceRunnerImpl;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopologyDataSubmitter3HarnessImpl extends TopologyDataSubmitter3
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmitter3HarnessImpl.class);
    private final AtomicLong mLastFlushTime = new AtomicLong(0);
    private final Scheduler mTimer;
    private final VerifiedSubmissionTracker mTracker;
    private final ServerBehaviorSimulator mDataSimulator;

    /**
     * A flush within 10000 ms of the last one is refused; the first always passes because the last
     * time starts at 0.
     */
    private static final long MAX_FLUSH_RATE = 10*1000; // 10 seconds, measured in ms

    public TopologyDataSubmitter3HarnessImpl(AgentInstance agentInstance,
                                             VerifiedSubmissionTracker submissionTracker,
                                             Scheduler scheduler)
            throws ServiceFactory.ServiceNotAvailableException
    {
        super(agentInstance,
              null,
              SchemaFactory.getInstance(),
              null,
              submissionTracker,
              null);
        mTimer = scheduler;
        mTracker = submissionTracker;
        // The cast below needs the harness runner; with assertions off, any other agent type fails
        // with ClassCastException instead.
        assert agentInstance instanceof AgentInstanceRunnerImpl;
        mDataSimulator = ((AgentInstanceRunnerImpl)agentInstance).getServerDataSimulator();
    }

    @Override
    public void flushPendingMessages() throws SubmittingTooFrequentlyUnsupportedException
    {
        long now = System.currentTimeMillis();
        long last = mLastFlushTime.get();

        if ((now - last) < getMaxFlushRate())
        {
            String msg = "Flush has been skipped because it has been called too often.  The last time it was called was " +
                         (now - last) + " milliseconds ago, which is faster than the allowed rate of once per " +
                         getMaxFlushRate() + " milliseconds.";

            throw new SubmittingTooFrequentlyUnsupportedException(getAgentName(), msg);
        }

        mLastFlushTime.set(now);
    }

    @Nullable
    @Override
    protected  TopologyDataSubmissionTracker
        transmitData(@Nonnull UUID msgID, @Nullable UUID originalMessageID, @Nonnull ITopologyData request)
        throws TopologyException
    {
        TopologyDataSubmissionTracker status = null;

        // The ID is set on the request before either path, so a tracker stub and the real
        // submission both carry the same ID.
        request.setMsgid(msgID);

        // One disposition is drawn per transmission and rules both whether it is really sent and
        // which final status is reported.
        ServerBehaviorSimulator.Disposition disposition = mDataSimulator.shouldAccept(getAgentName());

        //------------------
        //  Look for "verified delivery" requests.
        //------------------
        boolean isVerified = isVerifiedSubmission(request);


        // On DROP or DISAPPEAR nothing reaches the base submitter; status stays null unless a stub
        // tracker is made below.
        if (disposition != ServerBehaviorSimulator.Disposition.ACCEPT)
        {
            // We want it so that if the simulator simulates a disappear, then, it happens on the agent's machine,
            // not here.  Don't bother to actually submit in that case.

            if (isVerified && (originalMessageID == null))
            {
                // only toss the UUID if this is an original submission.

                // we have to submit the unique ID as a "stub" in order for the
                // Harness-provided status updates to work

                mTracker.trackMessage(msgID);
                // A resubmission, with an original ID, gets no new stub and returns null, since
                // the original ID is already tracked.
                status = new TopologyDataSubmissionTracker(mTracker, request, this);
            }
        }
        else
        {
            status = super.transmitData(msgID, originalMessageID, request);
        }

        //------------------
        //  Spawn an asynchronous thread to generate an update to the message if it was verified
        //------------------
        if (isVerified && (disposition != ServerBehaviorSimulator.Disposition.DISAPPEAR))
        {
            // ask the simulator for the delay before the final status is reported
            int delay = mDataSimulator.getVerifiedDelaySeconds(getAgentName());

            // set off an asynchronous thread to process the delay
            // notice that we will use the original messageID to report the status.
            notifyLater((originalMessageID == null) ? msgID : originalMessageID, delay, disposition);
        }


        return status;
    }

    // calls back to us later to let us know what happened to a verified submission
    private void notifyLater(UUID msgID, int delaySecs, ServerBehaviorSimulator.Disposition disposition)
    {
        CAT.debug("Scheduling a callback for " + delaySecs +
                  " seconds to report verified data submission final status");

        try
        {
            Calendar delay = Calendar.getInstance();

            // The delay is counted from now on the wall clock; zero or negative seconds schedule
            // at or before the present time.
            delay.add(Calendar.SECOND, delaySecs);

           SubmissionStatus finalStatus = null;
           String text = null;
                
            switch (disposition)
            {
                case ACCEPT:
                        finalStatus = SubmissionStatus.ACCEPTED;
                        text = "Submission accepted by the server (*wink*, *wink*)";
                        break;

                case DROP:
                        finalStatus = SubmissionStatus.DROPPED;
                        text = "Submission dropped by the server (*wink*, *wink*)";
                        break;

                default:
                    throw new IllegalStateException("Error in data submission code, should never get here");
            }

            mTimer.schedule(new UpdateStateTask(mTracker, msgID, finalStatus, text), delay);
        }
        catch (SchedulerException e)
        {
            // this is a problem, set the message state to DROPPED and be done with it.

            CAT.log("noSubmissionUpdateScheduled", new Object[] { msgID }, e);

            String txt = "Could not schedule an update to the submission in the agent harness so it is treated as dropped.";

            // If scheduling fails the message is finished at once as DROPPED, so a tracker entry
            // is never left waiting for a callback that will not come.
            mTracker.messageCompleted(msgID, null, SubmissionStatus.DROPPED, txt);
        }
    }

    private long getMaxFlushRate()
    {
        return MAX_FLUSH_RATE;
    }

    private boolean isVerifiedSubmission(@Nonnull ITopologyData request)
    {
        // A missing key gives null, which parseBoolean reads as false; only "true" in any case
        // counts as verified.
        String sverified = request.getMetaData().get("com.raldaro.nitro.service.data.verified_delivery");

        return Boolean.parseBoolean(sverified);
    }

    /**
     * Implements the async logic to finally report what happened to a particular request if it was marked
     * as a "verified submission"
     */
    private static final class UpdateStateTask extends AbstractScheduledTask
    {
        private final UUID mMsgID;
        private final SubmissionStatus mStatus;
        private final String mText;
        private final VerifiedSubmissionTracker mLocalTracker;

        private UpdateStateTask(VerifiedSubmissionTracker tracker, UUID msgID, SubmissionStatus status, String text)
        {
            super("UpdateStateTask", "TopologySubmission");

            mLocalTracker = tracker;
            mMsgID = msgID;
            mStatus = status;
            mText = text;
        }

        @Override
        public void execute()
        {
            // Runs on the scheduler thread, not the submitting one.
            mLocalTracker.messageCompleted(mMsgID, null, mStatus, mText);
        }
    }
}
