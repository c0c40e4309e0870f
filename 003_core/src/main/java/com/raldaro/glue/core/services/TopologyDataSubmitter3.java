/*
 * Collects a tree of topology nodes from a caller, builds one ITopologyData message from them plus
 * a metadata map, and sends it through the agent instance. Callers add top-level nodes, adjust
 * priority, historical flag and other metadata, then call a submit method. Each submission prunes
 * empty non-reference nodes, validates the rest, stamps the sample time and hands the message to
 * transmitData. The node list and metadata map persist between calls and are cleared and reset to
 * defaults in a finally block once a message has been built. Verified submissions must also pass a
 * server-load check and an optional per-agent size allowance, and they return a tracker registered
 * with the VerifiedSubmissionTracker.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.CountingOutputStream;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService3;
import com.raldaro.glue.api.services.TopologyException;
import com.raldaro.glue.api.services.TopologyNode;
import com.raldaro.glue.api.services.TopologyServerOverloadException;
import com.raldaro.glue.api.services.TopologySubmissionPriority;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.VerifiedSubmissionTracker;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.common.util.ResourceAllocator;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.IVerifiedSubmissionQuery;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopologyDataSubmitter3
    implements TopologyDataSubmissionService3.TopologySubmitter3
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmitter3.class);

    /**
     * Entries copied into each outgoing message. resetMetaData rebuilds this map with host,
     * priority, delivery and format defaults after each submission.
     */
    private final Map<String, String> mMetaData = new HashMap<String, String>(3);

    /**
     * Roots added since the last submission, kept in the order they were added. The list is
     * emptied when a submission finishes.
     */
    private final List<TopologyDataNode> mTopLevelNodes;
    private final TimestampService mTimeStampService;
    private final SchemaFactory mFactory;

    /**
     * May be null, in which case flushPendingMessages does nothing.
     */
    private final Client mUpstreamConnection;
    private final AgentInstance mAgentInstance;
    /**
     * May be null, in which case the overload check in checkForOverload is skipped.
     */
    private final ServerLoadService mServerLoad;
    private final VerifiedSubmissionTracker mTracker;

    /**
     * Null means verified submissions have no size allowance and are never refused for size.
     */
    private final ResourceAllocator mVerifiedAllocator;

    public TopologyDataSubmitter3(AgentInstance agentInstance, Client client,
                                  ServerLoadService serverLoadService, VerifiedSubmissionTracker tracker, ResourceAllocator allocator) throws ServiceFactory.ServiceNotAvailableException
    {
        // The delegated constructor runs first, so the schema factory is null when there is no
        // message center. The check below then rejects the instance with
        // ServiceNotAvailableException.
        this(agentInstance, client, agentInstance.getMessageCenter() == null
                ? null :
                agentInstance.getMessageCenter().getSchemaFactory(), serverLoadService, tracker, allocator);

        MessageCenter mc = agentInstance.getMessageCenter();
        if (mc == null)
        {
            throw new ServiceFactory.ServiceNotAvailableException("TopologyDataSubmissionService",
                    "The AgentInstance associated with this service must " +
                    "have a message center");
        }
    }

    protected TopologyDataSubmitter3(@Nonnull AgentInstance agentInstance, @Nullable Client upstreamConnection,
                                     @Nullable SchemaFactory factory, @Nullable ServerLoadService serverLoadService,
                                     @Nonnull VerifiedSubmissionTracker tracker, @Nullable ResourceAllocator allocator) throws ServiceFactory.ServiceNotAvailableException
    {
        mAgentInstance = agentInstance;

        mUpstreamConnection = upstreamConnection;
        mFactory = factory;
        mServerLoad = serverLoadService;
        mTracker = tracker;

        mVerifiedAllocator = allocator;

        mTopLevelNodes = new ArrayList<TopologyDataNode>();

        // The timestamp service is looked up once here and handed to every node this submitter
        // creates.
        mTimeStampService = agentInstance.getServiceFactory().getService(TimestampService.class);

        // Fills the metadata defaults so the submitter is ready for nodes as soon as it is
        // constructed.
        resetMetaData();
    }


    public TopologyNode createTopLevelNode(String nodeName, long sample_frequency)
    {
        // Zero is accepted and only negative frequencies are rejected.
        if (sample_frequency < 0)
        {
            throw new IllegalArgumentException("The default sample frequency " +
                    "for the toplevel node is required and must be >= 0");
        }

        TopologyDataNode n = new TopologyDataNode(nodeName, sample_frequency, mTimeStampService, getLogSource());
        mTopLevelNodes.add(n);
        return n;
    }

    public List<? extends TopologyNode> getTopLevelNodes()
    {
        // This is a read-only view over the live list, so it reflects later additions and the
        // clear after a submission.
        return Collections.unmodifiableList(mTopLevelNodes);
    }


    public void submit() throws TopologyException
    {
        submit(System.currentTimeMillis());
    }

    @Nonnull
    public TopologyDataSubmissionService3.VerifiedSubmission3 submitVerified() throws TopologyException
    {
        return submitVerified(System.currentTimeMillis());
    }

    @Nonnull
    public TopologyDataSubmissionService3.VerifiedSubmission3 submitVerified(long timestamp) throws TopologyException
    {
        // HIGH priority also turns on verified delivery. The submission therefore goes through the
        // overload and allowance checks in transmitData, and submitInternal returns a tracker for
        // it.
        setPriority(TopologySubmissionPriority.HIGH);

        mMetaData.put("com.raldaro.nitro.service.data.verified_delivery", Boolean.toString(true));
        TopologyDataSubmissionTracker tracker = submitInternal(timestamp);
        assert tracker != null;
        return tracker;
    }

    public void submit(long sample_timestamp) throws TopologyException
    {
        // The tracker is dropped here. A verified flag set earlier through setPriority(HIGH) still
        // triggers the verified checks.
        submitInternal(sample_timestamp);
    }


    public void flushPendingMessages() throws SubmittingTooFrequentlyUnsupportedException
    {
        try
        {
            // If the client refuses the flush because of its rate limit, the refusal is logged and
            // rethrown as SubmittingTooFrequentlyUnsupportedException.
            if (mUpstreamConnection != null)
            {
                mUpstreamConnection.flush();
            }
        }
        catch (ConnectionRateExceededException e)
        {
            CAT.log("flushRateExceeded", e, getLogSource());
            throw new SubmittingTooFrequentlyUnsupportedException(getAgentName(),
                    "Pending messages are being flushed too rapidly and risk overloading the FMS.  Overloading the FMS in this manner " +
                            "would prevent *any* agent from submitting data and must not happen.  Only call this method when there is a chunk of " +
                            "urgent data that needs to be submitted.  In this case all the data should be submitted and then flushed once " +
                            "as a bulk operation.");
        }
    }


    public void setTopologyFormat(String format)
    {
        // resetMetaData sets the format to "raw" after every submission, so any other format must
        // be set again before each submit.
        mMetaData.put("com.raldaro.fglam.topology_format", format);
    }


    public void setPriority(TopologySubmissionPriority priority)
    {
        // Priority and verified delivery are linked: HIGH turns verified delivery on, and any
        // other priority turns it off. This overrides any value set earlier for that key through
        // setMetaData.
        mMetaData.put("com.raldaro.nitro.service.data.priority", priority.getText());

        if (priority == TopologySubmissionPriority.HIGH)
        {
            // if the priority is high, then we must be doing verified transport
            mMetaData.put("com.raldaro.nitro.service.data.verified_delivery", Boolean.toString(true));
        }
        else
        {
            mMetaData.put("com.raldaro.nitro.service.data.verified_delivery", Boolean.toString(false));
        }
    }


    public TopologySubmissionPriority getPriority()
    {
        // After a reset, this reads back NORMAL.
        return TopologySubmissionPriority.fromString(mMetaData.get("com.raldaro.nitro.service.data.priority"));
    }


    public void setHistoricalData(boolean is_historical)
    {
        mMetaData.put("com.raldaro.nitro.service.data.historic_submission", Boolean.toString(is_historical));
    }


    public boolean isHistorical()
    {
        // parseBoolean yields false for a missing key and for any text other than "true", ignoring
        // case.
        return Boolean.parseBoolean(mMetaData.get("com.raldaro.nitro.service.data.historic_submission"));
    }


    public void setMetaData(String key, String value)
    {
        // Any key may be set, including the reserved keys used above. A value lasts only until the
        // next submission resets the map.
        mMetaData.put(key, value);
    }


    public String getMetaData(String key)
    {
        return mMetaData.get(key);
    }

    protected String getLogSource()
    {
        return mAgentInstance.getLogSource();
    }


    protected String getAgentName()
    {
        return mAgentInstance.getFullName();
    }


    /**
     * Walks the tree post-order, pruning children before their parent is judged. A parent whose
     * children were all removed can therefore be empty and be removed by its own parent. Top-level
     * nodes themselves are never removed, only validated. Each kept child is validated once by its
     * own call and again by its parent's loop.
     */
    private void pruneAndValidateNodes(TopologyDataNode current) throws InvalidTopologyException
    {
        if (current.hasChildNodes())
        {
            Iterator<TopologyDataNode> it = current.iterator();

            while (it.hasNext())
            {
                TopologyDataNode node = it.next();
                pruneAndValidateNodes(node);

                // the node is empty and it is not a reference
                if (node.isEmpty() && !node.isReference())
                {
                    // the node carries nothing, so remove it
                    it.remove();
                }
                else
                {
                    // validate the node that was kept
                    node.validate(getAgentName());
                }
            }
        }
        current.validate(getAgentName());
    }


    @Nullable
    private TopologyDataSubmissionTracker submitInternal(long sample_timestamp) throws TopologyException
    {
        TopologyDataSubmissionTracker tracker = null;
        // The empty check runs before any shared state is touched, so the metadata is not reset on
        // this failure.
        if (mTopLevelNodes.size() == 0)
        {
            throw new InvalidTopologyException(getAgentName(),
                    "There were no topology nodes added to the submitter. " +
                    "The submit method(s) must not be called until data " +
                    "has been added to the submitter.");
        }

        ITopologyData request = mFactory.createITopologyData();
        // Metadata is copied into the request before any node data is added. Later changes to
        // mMetaData therefore do not alter this request.
        request.getMetaData().putAll(mMetaData);
        try
        {
            for (TopologyDataNode n : mTopLevelNodes)
            {
                pruneAndValidateNodes(n);
                // Every top-level node in one submission gets the same sample timestamp.
                n.setNodeTimestamp(sample_timestamp);
                n.submit(request);
            }

            // A fresh random UUID becomes the message id. A null original marks a first
            // submission, so a verified request gets a tracker.
            tracker = transmitData(UUID.randomUUID(), null, request);
        }
        finally
        {
            // Because this runs in finally, a validation or send failure discards the pending
            // nodes and metadata. A retry must rebuild them.
            mTopLevelNodes.clear();
            resetMetaData();
        }
        // The result is null for a non-verified submission.
        return tracker;
    }


    void requestVerifiedSubmissionUpdate(UUID msgID)
    {
        // The query carries its own random message id and names the earlier submission msgID as
        // the one whose status is requested.
        IVerifiedSubmissionQuery query = mFactory.createIVerifiedSubmissionQuery();
        query.setMsgid(UUID.randomUUID());
        query.setSubmittedUUID(msgID);

        mAgentInstance.sendRequest(query);
    }


    @Nullable
    protected TopologyDataSubmissionTracker transmitData(@Nonnull UUID msgID, @Nullable UUID original, @Nonnull ITopologyData request) throws TopologyException
    {
        TopologyDataSubmissionTracker tracker = null;

        // The overload check runs before the message id is set, so a rejected verified request is
        // never given this id. The size estimate runs afterwards, so the id is part of the
        // measured size.
        checkForOverload(request);
        request.setMsgid(msgID);

        if (isVerifiedSubmission(request))
        {
            long request_size = estimateMessageSize(request);
            if (!canUseVerifiedSubmission(getAgentName(), request_size))
            {
                throw new SubmittingTooFrequentlyUnsupportedException(getAgentName(),
                        "Cannot submit the verified data at this time as the agent has requested too many verified submissions " +
                                "or has used up all the space allocated to it for verified submission. The request can be re-submitted " +
                                "in the next polling interval if desired.");

            }
            // was this a resubmission?
            if (original != null)
            {
                request.getMetaData().put("com.raldaro.fglam.resubmission_id", original.toString());
            }
            else
            {
                mTracker.trackMessage(msgID);
                tracker = new TopologyDataSubmissionTracker(mTracker, request, this);
            }
        }

        // The request is sent only after every check above has passed. Any exception thrown
        // earlier means nothing is sent.
        mAgentInstance.sendRequest(request);
        return tracker;
    }


    private boolean canUseVerifiedSubmission(String name, long request_size)
    {
        // With no allocator, every size is allowed. Otherwise the allocator decides per agent
        // name.
        if (mVerifiedAllocator == null)
        {
            return true;
        }
        else
        {
            return mVerifiedAllocator.canConsume(name, request_size);
        }
    }


    /**
     * Measures the serialized, deflate-compressed size by writing through a counting stream into a
     * sink that discards bytes. An IOException, such as NotSerializableException, is ignored, so
     * the count then covers only what was written before the failure and may be 0. The count is
     * read after the finally block has closed the streams.
     */
    private long estimateMessageSize(@Nonnull ITopologyData request)
    {
        CountingOutputStream cos = new CountingOutputStream(new OutputStream()
        {
            @Override
            public void write(int b) throws IOException
            {
                // do nothing
            }
        });

        ObjectOutputStream oos = null;
        try
        {
            oos = new ObjectOutputStream(new DeflaterOutputStream(cos));
            oos.writeObject(request);
        }
        catch (IOException ioe)
        {
            CAT.ignoreException("Ignoring exception while attempting to determine the size of this " +
                    "submission", ioe);
        }
        finally
        {
            CommonFileUtil.close(oos);
        }
        return cos.getBytesWritten();
    }


    private void checkForOverload(ITopologyData request) throws TopologyException
    {
        // Non-verified submissions are never refused for load.
        if (!isVerifiedSubmission(request))
        {
            // we don't care if the server is overloaded.
            return;
        }

        // A load of exactly 1.0 or more rejects the submission, so 1.0 fails while 0.99 passes.
        if (mServerLoad != null && mServerLoad.getServerLoad() >= 1.0)
        {
            throw new TopologyServerOverloadException(getAgentName(),
                    "The verified data submission cannot be accepted because the server is currently overloaded and cannot " +
                            "receive new data submissions.");
        }
    }


    private boolean isVerifiedSubmission(ITopologyData request)
    {
        // Reads the flag from the request's own metadata, which submitInternal copied from
        // mMetaData.
        return Boolean.parseBoolean(request.getMetaData().get("com.raldaro.nitro.service.data.verified_delivery"));
    }


    private void resetMetaData()
    {
        // Clearing first drops everything set through setMetaData, setPriority and the other
        // setters since the last reset.
        mMetaData.clear();

        String systemID = ProcessInfo.getSystemID();

        if (systemID != null)
        {
            mMetaData.put("com.raldaro.nitro.service.agent.host.systemId", systemID);
        }
        else
        {
            CAT.logOnce("noSystemID");
        }

        mMetaData.put("com.raldaro.nitro.service.data.priority", TopologySubmissionPriority.NORMAL.getText());
        mMetaData.put("com.raldaro.nitro.service.data.historic_submission", Boolean.toString(false));
        mMetaData.put("com.raldaro.nitro.service.data.verified_delivery", Boolean.toString(false));

        // Without a message center, the host name falls back to the best guess from HostUtils.
        MessageCenter mc = mAgentInstance.getMessageCenter();

        if (mc != null)
        {
            IHost host = mc.getThisHost();
            mMetaData.put("com.raldaro.nitro.service.agent.host.name", host.getDisplayName());
        }
        else
        {
            // just guess
            mMetaData.put("com.raldaro.nitro.service.agent.host.name", HostUtils.getBestHostName());
        }

        // check for a metadata property
        String sysPropData = System.getProperty("com.raldaro.quest.fglam.batch_metadata");
        if (sysPropData != null)
        {
            // The property is split at the first "=" only, so "a=b=c" gives key "a" and value
            // "b=c". A missing "=" or an empty side is logged and skipped. The property is read on
            // every reset, so a change applies to the next submission.
            String[] elements = sysPropData.split("=", 2);
            if (elements.length == 2 && !StringUtil.isEmpty(elements[0]) && !StringUtil.isEmpty(elements[1]))
            {
                CAT.debug("Adding meta data property from system property '" +
                        elements[0] + "' = '" + elements[1] + "'");
                // This entry is added after the defaults, so it can override them, except the
                // format, which is set last.
                mMetaData.put(elements[0], elements[1]);
            }
            else
            {
                CAT.log("unrecognizedSystemProp", new Object[]{"com.raldaro.quest.fglam.batch_metadata", sysPropData});
            }
        }

        setTopologyFormat("raw");
    }
}
