package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.queues.MessageDroppedListener;
import com.raldaro.glue.common.comms.queues.OutgoingQueue;
import com.raldaro.glue.common.util.LRUHashMap;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IVerifiedSubmissionQuery;
import com.raldaro.glue.messages.IVerifiedSubmissionStatus;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SubmissionStatus;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Tracks the delivery status of verified data submissions, sends status replies to the submitting
 * hosts and answers status queries about tracked submissions.
 */
public class VerifiedSubmissionTracker implements MessageDroppedListener<IUpstreamContentBlock>, DownstreamMessageListener, UpstreamMessageListener, VerifiedSubmissionTrackerMBean
{
    private static final LogCategory CAT = LogCategory.getInstance(VerifiedSubmissionTracker.class);

    @Nullable
    private final MessageCenter mMessageCenter;

    
    private final Map<UUID, VerifiedSubmissionTrackerStatus> mTrackedMessages;


    public VerifiedSubmissionTracker ()
    {
        this(null);
    }


    @SuppressWarnings({ "unchecked" })
    public VerifiedSubmissionTracker (MessageCenter mc)
    {
        // Keeps at most 1000 entries and drops the least recently used ones, so statuses of old
        // submissions can disappear.
        mTrackedMessages = Collections.synchronizedMap(new LRUHashMap<UUID, VerifiedSubmissionTrackerStatus>(2, 1000));

        mMessageCenter = mc;

        if (mMessageCenter != null)
        {
            // Registers with the message center and both queues, and shutdown undoes each
            // registration.
            mMessageCenter.setSubmissionTracker(this);

            OutgoingQueue<IUpstreamContentBlock> upstream = mMessageCenter.getOutgoingUpstreamQueue();
            if (upstream != null)
            {
                upstream.addListener(this);
            }

            mMessageCenter.addListener(this, IVerifiedSubmissionStatus.class);
        }
    }


    public void shutdown ()
    {
        if (mMessageCenter != null)
        {
            mMessageCenter.removeListener(this);
            mMessageCenter.setSubmissionTracker(null);

            OutgoingQueue<IUpstreamContentBlock> upstream = mMessageCenter.getOutgoingUpstreamQueue();
            if (upstream != null)
            {
                upstream.removeListener(this);
            }
        }
    }


    public void trackMessage (Message<? extends IUpstreamContentBlock> msg)
    {
        // Only topology data can be tracked; any other content is logged and ignored.
        if (!(msg.getMessageContent() instanceof ITopologyData))
        {
            CAT.log("canOnlyTrackDataMsgs", new Object[] { msg.getMessageContent().getClass().getName() });
            return;
        }

        ITopologyData contents = (ITopologyData) msg.getMessageContent();
        assert (contents.getMetaData().containsKey("com.raldaro.nitro.service.data.verified_delivery"));

        UUID msgID = msg.getMsgid();

        // A resubmission is tracked under its original ID, so queries about the first submission
        // see the outcome of the later one.
        String resubID = contents.getMetaData().get("com.raldaro.fglam.resubmission_id");
        if (resubID != null)
        {
            msgID = UUID.fromString(resubID);
        }

        trackMessage(msgID);
    }


    public void trackMessage (UUID msgID)
    {
        // Locks the map so that the check and the put happen as one step and an existing status is
        // never replaced.
        synchronized (mTrackedMessages)
        {
            if (!mTrackedMessages.containsKey(msgID))
            {
                mTrackedMessages.put(msgID, new VerifiedSubmissionTrackerStatus(msgID));
            }
        }
    }


    public boolean untrackMessage (UUID msgID)
    {
        return (mTrackedMessages.remove(msgID) != null);
    }


    @Nullable
    public VerifiedSubmissionTrackerStatus getTrackedStatus (UUID msgID)
    {
        return mTrackedMessages.get(msgID);
    }


    /**
     * Used by an OutgoingQueue, so we know if it'll never be delivered to the parent provider.
     *
     * @param msg The upstream that won't be delivered
     */
    @Override
    public void messageDropped (Message<IUpstreamContentBlock> msg)
    {
        assert (msg.getMessageContent() instanceof ITopologyData);
        ITopologyData contents = (ITopologyData) msg.getMessageContent();
        assert (contents.getMetaData().containsKey("com.raldaro.nitro.service.data.verified_delivery"));
        UUID msgID = msg.getMsgid();

        // Uses the same ID mapping as trackMessage so the drop lands on the same entry.
        String resubID = contents.getMetaData().get("com.raldaro.fglam.resubmission_id");
        if (resubID != null)
        {
            msgID = UUID.fromString(resubID);
        }

        messageCompleted(msgID, msg.getHost(), SubmissionStatus.DROPPED, "Messages was dropped from a submission queue during transmission");
    }


    @Override
    public void messageLost (UUID msgID)
    {
        // Without a host no reply is sent; only the stored status changes.
        messageCompleted(msgID, null, SubmissionStatus.DROPPED, "Messages was lost from a submission queue during transmission");
    }


    public void messageCompleted (@Nonnull UUID msgID, @Nullable IHost submittingHost, SubmissionStatus status, String text)
    {
        updateStatus(msgID, text, status);
        sendResponse(msgID, submittingHost, status, text);
    }


    /**
     * Moves a dropped submission back to unknown, for example ahead of a retry; any other status
     * is left as it is.
     */
    public void resetToUnknownIfTracked (UUID msgID)
    {
        VerifiedSubmissionTrackerStatus status = mTrackedMessages.get(msgID);
        if (status != null)
        {
            if (SubmissionStatus.DROPPED == status.getStatus())
            {
                status.updateStatus("No status currently available", SubmissionStatus.UNKNOWN);
            }
        }
    }


    /**
     * Updates the internal status of a message, starting to track it if needed.  An accepted status is never replaced.
     *
     * @param msgID the id being targeted (ie the submitted message ID)
     * @param text the text in the status message
     * @param subStatus the new status
     */
    private void updateStatus (UUID msgID, String text, SubmissionStatus subStatus)
    {
        // This get-then-put is not atomic, so a concurrent trackMessage can put its own entry in
        // between.
        VerifiedSubmissionTrackerStatus status = mTrackedMessages.get(msgID);
        if (status == null)
        {
            status = new VerifiedSubmissionTrackerStatus(msgID);
            mTrackedMessages.put(msgID, status);
        }

        // Accepted is final; a later drop or unknown never overwrites it.
        if (SubmissionStatus.ACCEPTED != status.getStatus())
        {
            status.updateStatus(text, subStatus);
        }
    }


    /**
     * Sends an response to the message's poster.
     *
     * @param msgID   the id being targetted
     * @param submittingHost the host to reply to
     * @param text    the text in the status message
     * @param status  the new status
     */
    private void sendResponse (@Nonnull UUID msgID, @Nullable IHost submittingHost, SubmissionStatus status, String text)
    {
        //If we have no MessageCenter, then there's no responses
        if ((submittingHost != null) && (mMessageCenter != null) && !mMessageCenter.getThisHost().getId().equals(submittingHost.getId()))
        {
            IVerifiedSubmissionStatus msg = SchemaFactory.getInstance(submittingHost).createIVerifiedSubmissionStatus();
            msg.setStatus(status);
            msg.setReason(text);
            msg.setResponseTo(msgID);

            Message<IDownstreamContentBlock> resp = new Message<IDownstreamContentBlock>(msg, submittingHost);
            mMessageCenter.addDownstreamReplyMessage(resp);
        }
    }


    /**
     * Handles responses when we're a child poster, and our parent responds to our ack requests.
     *
     * @param center that's handling this msg
     * @param m received from our parent
     */
    @Override
    @SuppressWarnings("unchecked")
    public void newDownstreamMessage (MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
        if (m.getMessageContent() instanceof IVerifiedSubmissionStatus)
        {
            // Marks the message handled so other listeners know it has been consumed.
            m.setHandled(true);
            Message<IVerifiedSubmissionStatus> msg = (Message<IVerifiedSubmissionStatus>) m;
            updateStatus(msg.getResponseTo(), msg.getMessageContent().getReason(), msg.getMessageContent().getStatus());
        }
    }


    /**
     * Handles the queries on receipt, by replying with the known status, or an unknown status if there is none.
     *
     * @param center that's handling this message
     * @param m that's being handled
     */
    @Override
    @SuppressWarnings({ "unchecked" })
    public void newUpstreamMessage (MessageCenter center, Message<? extends IUpstreamContentBlock> m)
    {
        if (m.getMessageContent() instanceof IVerifiedSubmissionQuery)
        {
            m.setHandled(true);
            Message<IVerifiedSubmissionQuery> msg = (Message<IVerifiedSubmissionQuery>) m;

            VerifiedSubmissionTrackerStatus status = mTrackedMessages.get(msg.getMessageContent().getSubmittedUUID());
            if (status != null)
            {
                // The reply answers the query message's own ID, not the ID of the submission asked
                // about.
                sendResponse(msg.getMsgid(), msg.getHost(), status.getStatus(), status.getText());
            }
            else
            {
                sendResponse(msg.getMsgid(), msg.getHost(), SubmissionStatus.UNKNOWN, "No status is available for the specified data submission");
            }
        }
    }


    /**
     * @return the total number of messages registered with the tracker
     */
    @Override
    public int getNumTrackedMessages ()
    {
        return mTrackedMessages.size();
    }


    @Override
    public String getMBeanName ()
    {
        return "name=VerifiedSubmissionTracker";
    }
}
