package com.raldaro.glue.api.services;

import java.net.InetAddress;
import java.util.List;

/**
 * <p>
 * Provides methods to submit topology data  to the hosting server.
 * </p>
 */
public interface TopologyDataSubmissionService2 extends Service {

    /**
     * The top-level id may contain AGENT_ID_PLACEHOLDER, which the server swaps for the sending
     * agent's id.
     */
    public interface TopologySubmitter2 {

        /**
         * This variable may be used in constructing the top-level node-ids when submitting,
         * this is required because certain agents have problems getting at run-time the
         * reference to the id of the agent that they are running inside of.  In these cases,
         * a top-level id of the form:
         *
         * <code>
         *     AgentType.AGENT_ID_PLACEHOLDER
         * </code>
         *
         * should be used.  The server will replace the marker with the ID of the agent that
         * generates the message.
         */
        public static final String AGENT_ID_PLACEHOLDER = "__server_puts_the_agent_id_here__";

        /**
         * Define an optional 'format' in which to submit topology.
         * This should be set AFTER creating the submitter but before any topology nodes are populated.
         * @param format
         */
        public void setTopologyFormat(final String format);

        /**
         * Add a top level grouping for your topology. If you have not supplied a custom 'format' via
         * {@link #setTopologyFormat(String)}, topology will be created relative to the top level nodes.
         * @param nodeType
         * @param timestamp
         * @return the new top-level node
         */
        public TopologyNode createTopLevelNode(final String nodeType, final long timestamp);

        /**
         * Populate this list with any topology that already exists in this submitter.
         * @return the list of existing top-level nodes within this submitter.
         */
        public List<? extends TopologyNode> getTopLevelNodes();

        /**
         * Sends the built topology with the given timestamp.
         */
        public void submit(long timestamp);

        /**
         * Enables the agent to control if and how a given submitter handle messages that exceed
         * the server's submission-frequency limits.  Invoking this method will cause any pending
         * messages to be immediately submitted.
         *
         * @throws SubmittingTooFrequentlyUnsupportedException
         *  when more than one message to the same dependent-scope is submitted.
         */
        void flushPendingMessages()
                throws SubmittingTooFrequentlyUnsupportedException;

        /**
         * Sends without a caller-supplied timestamp.
         */
        void submit();

        /**
         * The host this submitter was created for.
         */
        String getHost();

        /**
         * Similar to getHost(), but returns the host's name as an {@code InetAddress}.
         */
        InetAddress getHostAddress();

        /**
         * The OS name reported for the host.
         */
        String getHostOsName();

        /**
         * The OS version reported for the host.
         */
        String getHostOsVersion();

        /**
         * The architecture reported for the host.
         */
        String getHostArchitecture();
    }


    /**
     * Returns a topology-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data.
     */
    TopologySubmitter2 getTopologySubmitter()
            throws ServiceFactory.ServiceNotAvailableException;

    /**
     * @param host the host name as a String
     * @return a topology-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data, or throws {@code InvalidTopologyException} if the
     * host is null.
     */
    TopologySubmitter2 getTopologySubmitter(String host)
            throws InvalidTopologyException,
            ServiceFactory.ServiceNotAvailableException;

    /**
     * @param host
     *            the host name as a String
     * @param hostAddress
     *            the host's ip address as an InetAddress
     * @param hostOsName
     *            the host's OS name.
     * @param hostOsVersion
     *            the host's OS version.
     * @param hostArchitecture
     *            the host's architecture.
     * @return a topology-submitter suitable for the local computer, or throws
     *         {@code ServiceNotAvailableException} if there is no remote agent
     *         manager to submit the data, or throws
     *         {@code InvalidTopologyException} if the host is null.
     */
    TopologySubmitter2 getTopologySubmitter(String host, InetAddress hostAddress,
            String hostOsName, String hostOsVersion, String hostArchitecture)
            throws InvalidTopologyException,
            ServiceFactory.ServiceNotAvailableException;

}
