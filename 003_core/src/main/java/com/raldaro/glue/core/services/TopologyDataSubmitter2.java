/*
 * Collects any number of top-level topology trees and sends them together in one ITopologyData
 * request, with host and format metadata. Callers add roots with createTopLevelNode, fill them in,
 * then call submit. submit writes the metadata, then prunes, validates and stamps each tree in
 * list order and writes it into the shared request. The request goes to the agent instance only if
 * every tree passed. Whatever the outcome, the list of roots is cleared afterwards, so each submit
 * starts a new cycle. flushPendingMessages pushes buffered traffic through the upstream client and
 * reports rate limiting as a checked exception.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.api.services.TopologyNode;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.SchemaFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implementation for submitting data to the server
 */
@Deprecated
public class TopologyDataSubmitter2 implements TopologyDataSubmissionService2.TopologySubmitter2
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmitter2.class);

    private final TimestampService mTimeStampService;
    private final DataSubmitterHostInfo mHostData;
    /**
     * Roots created since the last submit, in creation order. submit writes them into the request
     * in this order and then empties the list.
     */
    private final List<TopologyDataNode> mTopLevelNodes;
    private final SchemaFactory mFactory;
    /**
     * May be null, in which case flushPendingMessages does nothing.
     */
    private final Client mUpstreamConnection;
    private final AgentInstance mAgentInstance;
    /**
     * Written into each request's metadata. It starts as raw and can be replaced through
     * setTopologyFormat.
     */
    private String mTopologyFormat = "raw";

    public TopologyDataSubmitter2(AgentInstance agentInstance, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        // Host details are taken from the message center's description of this host.
        this(agentInstance, new DataSubmitterHostInfo(agentInstance.getMessageCenter().getThisHost()),
             upstreamConnection);
    }

    public TopologyDataSubmitter2(AgentInstance agentInstance, String host, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        // Only the host name is given. The other host fields stay null, and their metadata keys
        // are left out of each request.
        this(agentInstance, host, null, null, null, null, upstreamConnection);
    }

    public TopologyDataSubmitter2(AgentInstance agentInstance, String host, String address, String os, String osversion,
                                  String arch, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        this(agentInstance, new DataSubmitterHostInfo(host, address, os, osversion, arch), upstreamConnection);
    }

    /**
     * Shared target of the public constructors. It rejects an agent without a message center,
     * because the schema factory used to create requests comes from it.
     */
    protected TopologyDataSubmitter2(AgentInstance agentInstance, DataSubmitterHostInfo data, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        mAgentInstance = agentInstance;
        mTimeStampService = agentInstance.getServiceFactory().getService(TimestampService.class);
        mHostData = data;
        MessageCenter mc = agentInstance.getMessageCenter();
        if (mc == null) {
            throw new ServiceFactory.ServiceNotAvailableException("TopologyDataSubmissionService",
                                                   "The AgentInstance associated with this service must have a message center");
        }
        mFactory = mc.getSchemaFactory();
        mUpstreamConnection = upstreamConnection;
        mTopLevelNodes = new ArrayList<TopologyDataNode>();
    }

    /**
     * Takes the schema factory directly and has no upstream client, so flushing does nothing for
     * instances built this way.
     */
    protected TopologyDataSubmitter2(AgentInstance agentInstance, DataSubmitterHostInfo data, SchemaFactory factory)
            throws ServiceFactory.ServiceNotAvailableException
    {
        mAgentInstance = agentInstance;
        mTimeStampService = agentInstance.getServiceFactory().getService(TimestampService.class);
        mHostData = data;
        mFactory = factory;
        mUpstreamConnection = null;
        mTopLevelNodes = new ArrayList<TopologyDataNode>();
    }

    /** {@inheritDoc} */
    @Override
    public String getHost()
    {
        return mHostData.getHostName();
    }

    /** {@inheritDoc} */
    @Override
    public InetAddress getHostAddress()
    {
        try {
            // The address string is resolved on every call; a failure is logged and yields null.
            return InetAddress.getByName(mHostData.getIPAddress());
        } catch (UnknownHostException e) {
            CAT.errorUnexpected("Should have been able to convert " + mHostData.getIPAddress() + " to an InetAddress.", e,
                                getLogSource());
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public String getHostArchitecture()
    {
        return mHostData.getArchitecture();
    }

    /** {@inheritDoc} */
    @Override
    public String getHostOsName()
    {
        return mHostData.getOSName();
    }

    /** {@inheritDoc} */
    @Override
    public String getHostOsVersion()
    {
        return mHostData.getOSVersion();
    }

    /** {@inheritDoc} */
    @Override
    public void setTopologyFormat(String format)
    {
        // Applies to later submits. A null format makes submit drop the format key from the
        // metadata.
        mTopologyFormat = format;
    }

    /** {@inheritDoc} */
    @Override
    public TopologyNode createTopLevelNode(String name, long defaultSampleFrequency)
    {
        // Zero is a valid frequency; negative values such as -1 throw.
        if (defaultSampleFrequency < 0) {
            throw new IllegalArgumentException("The default sample frequency for the toplevel node is required and must be >= 0");
        }

        TopologyDataNode n = new TopologyDataNode(name, defaultSampleFrequency, mTimeStampService, getLogSource()); 
        // Each call adds another root instead of replacing the previous one, so several trees can
        // go out in one request.
        mTopLevelNodes.add(n);
        return n;
    }

    /** {@inheritDoc} */
    @Override
    public List<? extends TopologyNode> getTopLevelNodes()
    {
        // A read-only view of the live list, so it shows roots added later and becomes empty once
        // submit clears the list.
        return Collections.unmodifiableList(mTopLevelNodes);
    }

    /** {@inheritDoc} */
    @Override
    public void flushPendingMessages() throws SubmittingTooFrequentlyUnsupportedException
    {
        try {
            // Without an upstream client the call returns without doing anything.
            if (mUpstreamConnection != null) {
                mUpstreamConnection.flush();
            }
        } catch (ConnectionRateExceededException e) {
            // The client's rate-limit refusal is logged and rethrown as
            // SubmittingTooFrequentlyUnsupportedException, carrying the agent name.
            CAT.log("flushRateExceeded", e, getLogSource());
            throw new SubmittingTooFrequentlyUnsupportedException(getAgentName(),
                                                                  "Pending messages are being flushed too rapidly "
                                                                          + "and risk overloading the FMS.  Overloading "
                                                                          + "the FMS in this manner would prevent "
                                                                          + "*any* agent from submitting data and must "
                                                                          + "not happen.  Only call this method when "
                                                                          + "there is a chunk of urgent data that "
                                                                          + "needs to be submitted.  In this case all "
                                                                          + "the data should be submitted and "
                                                                          + "then flushed once as a bulk operation.");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void submit()
    {
        submit(System.currentTimeMillis());
    }

    /** {@inheritDoc} */
    @Override
    public void submit(long timestamp)
    {
        // With no roots nothing is built or sent; only a debug message is logged.
        if (mTopLevelNodes.size() == 0) {
            CAT.debug("No top level nodes for submitter: " + getClass() + " [" + mHostData.getHostName() + "] "
                              + "so no data will be transmitted.", getLogSource());
            return;
        }

        // Gather up our topology data and submit...
        ITopologyData request = mFactory.createITopologyData();
        // Metadata is written once per request, before any tree. safePut leaves out null values,
        // such as an unknown OS version.
        safePut(request.getMetaData(), "com.raldaro.fglam.topology_format", mTopologyFormat);
        safePut(request.getMetaData(), "com.raldaro.nitro.service.agent.host.name", mHostData.getHostName());
        safePut(request.getMetaData(), "com.raldaro.fglam.ip_address", mHostData.getIPAddress());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_name", mHostData.getOSName());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_version", mHostData.getOSVersion());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_arch", mHostData.getArchitecture());

        try {
            // All roots share one request. If the second of three roots fails validation, the
            // first has already been written into the request, but the exception skips
            // sendRequest, so nothing from this cycle is sent.
            for (TopologyDataNode n : mTopLevelNodes) {
                pruneAndValidateNodes(n);
                // Every root in one submit gets the same timestamp.
                n.setNodeTimestamp(timestamp);
                n.submit(request);
            }

            // Reached only when every root has passed pruning and validation.
            mAgentInstance.sendRequest(request);
        } catch (InvalidTopologyException e) {
            // A validation failure is only logged, so the caller gets no exception, and the
            // finally block still discards all roots.
            CAT.log("validationFailedNoSubmission", e, getLogSource());
        } finally {
            // Clear out the topology nodes so we can start a new mapping and submission.
            mTopLevelNodes.clear();
        }
    }

    /** Puts the value under the key, or removes the key when the value is null. */
    private void safePut(HashMap<String, String> map, String key, @Nullable String value)
    {
        // A null value removes the key instead of storing null; a non-null value overwrites any
        // earlier entry.
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /**
     * Every log call in this class takes its log source from here, read from the agent instance.
     */
    protected String getLogSource()
    {
        return mAgentInstance.getLogSource();
    }

    /**
     * Agent name used in validation and in the rate-limit exception, read from the agent instance.
     */
    protected String getAgentName()
    {
        return mAgentInstance.getFullName();
    }

    /**
     * Prunes the tree and performs topology validation.  This method recursively walks the tree, removing
     * empty nodes that are not references and validating every remaining node.
     * @param current the current node to be validated.
     */
    private void pruneAndValidateNodes(TopologyDataNode current)
            throws InvalidTopologyException
    {
        // Post-order walk: each child's subtree is pruned first. The child is then dropped if it
        // is empty and not a reference, and validated otherwise. A root whose children are all
        // empty non-references ends with no children and is still validated itself.
        if (current.hasChildNodes()) {
            for (Iterator<TopologyDataNode> it = current.iterator(); it.hasNext();) {
                TopologyDataNode node = it.next();
                pruneAndValidateNodes(node);
                if (node.isEmpty() && !node.isReference()) {
                    // Removing through the iterator keeps the walk going over the remaining
                    // siblings.
                    it.remove();
                } else {
                    node.validate(getAgentName());
                }
            }
        }
        // Any InvalidTopologyException ends the walk and reaches submit, which then sends nothing.
        current.validate(getAgentName());
    }
}
