/*
 * Mock of the second topology submission service: its submitters record every top-level node they
 * create and ignore submit, flush and format calls. Each getTopologySubmitter overload narrows to
 * the five-argument one, which builds a new submitter, records it through
 * setLastAllocatedSubmitter and returns getLastAllocatedSubmitter(), so a test can reach the
 * submitter that the code under test obtained. Host-only lookups take the address from the base
 * class and use placeholder OS strings.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.InvalidTopologyException;
import com.raldaro.glue.api.services.ServiceFactory;
import com.raldaro.glue.api.services.SubmittingTooFrequentlyUnsupportedException;
import com.raldaro.glue.api.services.TopologyDataSubmissionService2;
import com.raldaro.glue.api.services.TopologyNode;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is a pure Mock implementation of the TopologyDataSubmissionService2
 *
 */
@Deprecated
public class MockTopologyDataSubmissionService2 extends
        AbstractMockDataSubmissionService<MockTopologyDataSubmissionService2.MockTopologySubmitter> implements
        TopologyDataSubmissionService2
{
    @Override
    public TopologySubmitter2 getTopologySubmitter()
            throws ServiceFactory.ServiceNotAvailableException
    {
        // The inner overload may throw InvalidTopologyException, but this overload may only
        // declare ServiceNotAvailableException, so the checked exception is wrapped with the cause
        // kept.
        try
        {
            return getTopologySubmitter("hostName");
        }
        catch (InvalidTopologyException e)
        {
            throw new ServiceFactory.ServiceNotAvailableException("mockAgent",
                    "Missing data when constructing submitter", e);
        }
    }

    @Override
    public TopologySubmitter2 getTopologySubmitter(String hostName)
            throws InvalidTopologyException,
            ServiceFactory.ServiceNotAvailableException
    {
        InetAddress hostAddress = getIpAddress();
        
        return getTopologySubmitter(hostName, hostAddress, "osName", "osVersion", "osArch");
    }

    @Override
    public TopologySubmitter2 getTopologySubmitter(String hostName,
            InetAddress hostIpAddress, String hostOsName,
            String hostOsVersion, String hostArchitecture) throws InvalidTopologyException, ServiceFactory.ServiceNotAvailableException
    {
        // Every call replaces the recorded submitter, so after two calls only the second one comes
        // back from getLastAllocatedSubmitter().
        setLastAllocatedSubmitter(new MockTopologySubmitter(hostName, hostIpAddress, hostOsName, hostOsVersion, hostArchitecture));
        return getLastAllocatedSubmitter();
    }

    public static final class MockTopologySubmitter extends AbstractMockDataSubmitter implements TopologySubmitter2
    {

        /**
         * Holds top-level nodes in creation order; nodes with the same name are kept as separate
         * entries.
         */
        private final List<TopologyNode> mTopLevelNodes = new ArrayList<TopologyNode>();
        public MockTopologySubmitter(String hostName, InetAddress address, String osName, String osVersion, String osArch)
        {
            super(hostName, address, osName, osVersion, osArch);
        }

        public void submit(long timestamp)
        {
        }

        @Override
        public void submit()
        {
        }

        @Override
        public void setTopologyFormat(String format)
        {
        }

        @Override
        public TopologyNode createTopLevelNode(String name, long defaultSampleFrequency)
        {
            // Zero is accepted and only negatives are rejected; the frequency is checked but not
            // stored on the node.
            if(defaultSampleFrequency < 0){
                throw new IllegalArgumentException("The default sample frequency for the toplevel node is required and must be >= 0");
            }
            TopologyNode n = new MockTopologyNode(name);
            mTopLevelNodes.add(n);
            return n;
        }


        @Override
        public List<? extends TopologyNode> getTopLevelNodes()
        {
            // Read-only view over the live list, so nodes created later still show up in a view
            // taken earlier.
            return Collections.unmodifiableList(mTopLevelNodes);
        }

        @Override
        public void flushPendingMessages() throws SubmittingTooFrequentlyUnsupportedException
        {

        }


    }

}
