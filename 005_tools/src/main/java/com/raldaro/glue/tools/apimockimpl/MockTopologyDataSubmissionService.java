/*
 * Hands out mock topology submitters whose submit and flush calls do nothing, so code under test
 * can build a node tree and a test can inspect it afterwards. The no-argument and host-only
 * getTopologySubmitter overloads fill in placeholder host and OS strings and pass them to the
 * five-argument overload, which builds a new submitter on each call.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.TopologyDataSubmissionService;

import java.net.InetAddress;

/**
 * This is a pure Mock implementation of the TopologyDataSubmissionService
 *
 */
@Deprecated
public class MockTopologyDataSubmissionService extends
        AbstractMockDataSubmissionService<MockTopologyDataSubmissionService.MockTopologySubmitter>implements
        TopologyDataSubmissionService
{
    @Override
    public TopologySubmitter getTopologySubmitter()
    {
        return getTopologySubmitter("hostName");
    }

    @Override
    public TopologySubmitter getTopologySubmitter(String hostName)
    {
        // The address comes from the base class, so only the host name differs from the
        // no-argument overload.
        InetAddress hostAddress = getIpAddress();

        return getTopologySubmitter(hostName, hostAddress, "osName", "osVersion", "osArch");
        
    }

    @Override
    public TopologySubmitter getTopologySubmitter(String hostName,
            InetAddress hostIpAddress, String hostOsName,
            String hostOsVersion, String hostArchitecture)
    {
        return new MockTopologySubmitter(hostName, hostIpAddress, hostOsName,
                hostOsVersion, hostArchitecture);
    }

    public static final class MockTopologySubmitter extends AbstractMockDataSubmitter implements TopologySubmitter
    {

        public MockTopologySubmitter(String hostName, InetAddress address, String osName, String osVersion, String osArch)
        {
            super(hostName, address, osName, osVersion, osArch);
        }

        @Override
        public void submit(long timestamp)
        {
        }

        @Override
        public void submit()
        {
        }

        @Override
        public Node getTopLevelNode(String name, long defaultSampleFrequency)
        {
            // Each call replaces the stored node, so only the most recently created top-level node
            // can be reached through getTopLevelNode(); the frequency is not kept.
            mNode = new MockTopologyNode(name);
            return mNode;
        }
        /**
         * Returns null until the two-argument overload has been called.
         */
        public Node getTopLevelNode()
        {
            return mNode;
        }
        private Node mNode;

        @Override
        public void flushPendingMessages()
        {
        }

    }

}
