/*
 * Builds one topology tree per cycle and sends it upstream together with host metadata. A caller
 * gets a root with getTopLevelNode(name, frequency) and fills it in. It then calls submit, which
 * detaches the root, prunes empty non-reference nodes, validates what is left and stamps the time.
 * submit then writes the tree and host details into a new ITopologyData and passes it to the agent
 * instance. The root lives in a single field that the synchronized methods guard, so a submit
 * consumes the tree built since the previous one. flushPendingMessages pushes buffered traffic
 * through the upstream client and reports rate limiting as a checked service exception.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.api.services.TopologyDataSubmissionService;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Client;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.SchemaFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

import javax.annotation.Nullable;

/**
 * Implementation submitting data to the server.
 */
@Deprecated
public class TopologyDataSubmitter implements TopologyDataSubmissionService.TopologySubmitter
{
    private static final LogCategory CAT = LogCategory.getInstance(TopologyDataSubmitter.class);

    private final TimestampService mTimeStampService;
    private final DataSubmitterHostInfo mHostData;
    /**
     * Root currently being filled. Each getTopLevelNode(name, frequency) call replaces it and
     * submit sets it to null, so null means there is nothing to send.
     */
    private TopologyDataNode mTopLevelNode;
    private final SchemaFactory mFactory;
    /**
     * May be null, in which case flushPendingMessages does nothing.
     */
    private final Client mUpstreamConnection;
    private final AgentInstance mAgentInstance;

    public TopologyDataSubmitter(AgentInstance agentInstance, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        // Host details come from the message center's view of this host; the other constructors
        // take them explicitly.
        this(agentInstance, new DataSubmitterHostInfo(agentInstance.getMessageCenter().getThisHost()), upstreamConnection);
    }

    public TopologyDataSubmitter(AgentInstance agentInstance, String host, Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        // Only the host name is known here. Address, OS name, OS version and architecture stay
        // null, so submit leaves those metadata keys out.
        this(agentInstance, host, null, null, null, null, upstreamConnection);
    }

    public TopologyDataSubmitter(AgentInstance agentInstance, String host, String address, String os, String osversion, String arch,
                                 Client upstreamConnection)
            throws ServiceFactory.ServiceNotAvailableException
    {
        this(agentInstance, new DataSubmitterHostInfo(host, address, os, osversion, arch), upstreamConnection);
    }

    /**
     * All public constructors end here. It fails with ServiceNotAvailableException when the agent
     * has no message center, because the schema factory that creates requests comes from it.
     */
    private TopologyDataSubmitter(AgentInstance agentInstance, DataSubmitterHostInfo data, Client upstreamConnection)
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
    }

    /**
     * Takes the schema factory directly instead of from a message center and has no upstream
     * client, so flushPendingMessages does nothing for instances built this way.
     */
    protected TopologyDataSubmitter(AgentInstance agentInstance, DataSubmitterHostInfo data, SchemaFactory factory)
            throws ServiceFactory.ServiceNotAvailableException
    {
        mAgentInstance = agentInstance;
        mTimeStampService = agentInstance.getServiceFactory().getService(TimestampService.class);
        mHostData = data;
        mFactory = factory;
        mUpstreamConnection = null;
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
            // The stored address string is resolved on every call; an unresolvable value is logged
            // and null is returned instead of an exception.
            return InetAddress.getByName(mHostData.getIPAddress());
        } catch (UnknownHostException e) {
            CAT.errorUnexpected("Should have been able to convert " + mHostData.getIPAddress() + " to an InetAddress.", e,
                                mAgentInstance.getLogSource());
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
    public synchronized TopologyDataSubmissionService.Node getTopLevelNode(String name, long defaultSampleFrequency)
    {
        // Zero is accepted as a frequency; only negative values such as -1 are rejected.
        if (defaultSampleFrequency < 0) {
            throw new IllegalArgumentException("The default sample frequency for the toplevel node is required and must be >= 0");
        }
        // Any earlier root is dropped without being submitted, and the new node becomes the one
        // that submit will send.
        mTopLevelNode = new TopologyDataNode(name, defaultSampleFrequency, mTimeStampService, mAgentInstance.getLogSource());
        return mTopLevelNode;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized TopologyDataSubmissionService.Node getTopLevelNode()
    {
        return mTopLevelNode;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void submit()
    {
        submit(System.currentTimeMillis());
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void submit(long timestamp)
    {
        // Two submits in a row send only once: the first clears the field, and the second finds
        // null and just logs.
        if (mTopLevelNode == null) {
            CAT.debug("No top level node for submitter: " + getClass() + " [" + mHostData.getHostName() + "] "
                              + "so no data will be transmitted.", mAgentInstance.getLogSource());
            return;
        }

        // The root is detached before validation, so a tree that fails validation is thrown away
        // and the caller must build a new one.
        TopologyDataNode toplevel = mTopLevelNode;
        // Clear out the toplevel node so we can start a new mapping and submission.
        mTopLevelNode = null;

        try {
            pruneAndValidateNodes(toplevel);
            // The timestamp check runs after pruning. A negative value is reported through the
            // same validation-failure log as a bad tree.
            if (timestamp < 0) {
                throw new InvalidTopologyException(mAgentInstance.getFullName(), "The submission timestamp of " + timestamp
                        + " is not valid");
            }
        } catch (InvalidTopologyException e) {
            CAT.log("validationFailedNoSubmission", e, mAgentInstance.getLogSource());
            return;
        }

        // The timestamp is set on the root only after pruning and validation have succeeded.
        toplevel.setNodeTimestamp(timestamp);

        // Gather up our topology data and submit...
        ITopologyData request = mFactory.createITopologyData();
        // Each host field becomes one metadata entry, and safePut omits entries whose value is
        // null. For example, a submitter built from a host name alone carries only the host-name
        // key.
        safePut(request.getMetaData(), "com.raldaro.nitro.service.agent.host.name", mHostData.getHostName());
        safePut(request.getMetaData(), "com.raldaro.fglam.ip_address", mHostData.getIPAddress());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_name", mHostData.getOSName());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_version", mHostData.getOSVersion());
        safePut(request.getMetaData(), "com.raldaro.fglam.os_arch", mHostData.getArchitecture());
        // The tree writes itself into the request before the request is handed to the agent
        // instance for sending.
        toplevel.submit(request);
        mAgentInstance.sendRequest(request);
    }

    /** Puts the value under the key, or removes the key when the value is null. */
    private void safePut(HashMap<String, String> map, String key, @Nullable String value)
    {
        // Removing the key instead of storing null keeps a key from being present with no value; a
        // non-null value overwrites any earlier entry.
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void flushPendingMessages() throws TopologyDataSubmissionService.SubmittingTooFrequentlyUnsupportedException
    {
        try {
            // Without an upstream client there is nothing to flush, and the call returns quietly.
            if (mUpstreamConnection != null) {
                mUpstreamConnection.flush();
            }
        } catch (ConnectionRateExceededException e) {
            CAT.log("flushRateExceeded", e, mAgentInstance.getLogSource());
            throw new TopologyDataSubmissionService.SubmittingTooFrequentlyUnsupportedException("Pending messages are being flushed too rapidly "
                    + "and risk overloading the FMS.  Overloading the FMS in this manner would prevent *any* agent "
                    + "from submitting data and must not happen.  Only call this method when there is a chunk of "
                    + "urgent data that needs to be submitted.  In this case all the data should be submitted and "
                    + "then flushed once as a bulk operation.");
        }
    }

    /**
     * Prunes the tree and performs topology validation.  This method recursively walks the tree, removing
     * empty nodes that are not references and validating every remaining node.
     * @param current the current node to be validated.
     */
    private void pruneAndValidateNodes(TopologyDataNode current)
            throws InvalidTopologyException
    {
        // Children are pruned before the emptiness test, so each child is judged after its own
        // subtree has been cleaned. Example: a root with children A (empty, not a reference) and B
        // (holding data) ends with A removed, B validated, then the root validated.
        if (current.hasChildNodes()) {
            for (Iterator<TopologyDataNode> it = current.iterator(); it.hasNext();) {
                TopologyDataNode node = it.next();
                pruneAndValidateNodes(node);
                if (node.isEmpty() && !node.isReference()) {
                    // Removing through the iterator lets the walk go on over the remaining
                    // children of the same node.
                    it.remove();
                } else {
                    node.validate(mAgentInstance.getFullName());
                }
            }
        }
        // The root is validated even when it has no children. Any InvalidTopologyException stops
        // the walk and propagates to submit.
        current.validate(mAgentInstance.getFullName());
    }

}
