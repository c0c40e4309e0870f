package com.raldaro.glue.api.services;

import java.net.InetAddress;

/**
 * <p>
 * Provides methods to submit topology data  to the hosting server.
 * </p>
 */
public interface TopologyDataSubmissionService extends Service {

    /**
     * Marker type; adds nothing beyond TopologyValue.
     */
    interface Value extends TopologyValue {
	
    }
	
    /**
     * Children are created through the node itself, so they stay attached to this tree.
     */
    interface Node extends TopologyNode {

        /**
         * Creates a named value under this node.
         */
        Value createValue(String name);

        /**
         * Creates a named child node under this node.
         */
        Node createNode(String name);
    }

    /**
     * Bound to one host; the getHost methods report it.
     */
    interface TopologySubmitter {

        /**
         * Creates a top-level node to begin a topological structure.
         *
         * @param nodeType  The type of top-level node
         * @param timestamp The server-normalized time stamp, see
         *                  {@link com.raldaro.glue.api.services.TimestampService}
         * @return  The node for the given in the current submitter
         */
        Node getTopLevelNode(String nodeType, long timestamp);

        /**
         * Form with no node type or timestamp.
         */
        Node getTopLevelNode();

        /**
         * Sends the built tree with the given timestamp.
         */
        void submit(long timestamp);

        /**
         * Enables the agent to control if and how a given submitter handle messages that exceed
         * the server's submission-frequency limits.  Invoking this method will cause any pending
         * messages to be immediately submitted.
         *
         * @throws com.raldaro.glue.api.services.TopologyDataSubmissionService.SubmittingTooFrequentlyUnsupportedException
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
     * Always names TopologyDataSubmissionService as the source, so only a message is passed in.
     */
    class InvalidArgumentException extends InvalidTopologyException {
        /**
         * Fixed so serialized instances stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Thrown for a null host, as getTopologySubmitter states.
         */
        public InvalidArgumentException(String msg) {
            // The service class name is fixed here, not taken from the caller.
            super(TopologyDataSubmissionService.class.getName(), msg);
        }
    }

    /**
     * Returns a topology-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data.
     */
    TopologySubmitter getTopologySubmitter()
            throws ServiceFactory.ServiceNotAvailableException;

    /**
     * @param host the host name as a String
     * @return a topology-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data, or throws {@code InvalidArgumentException} if the
     * host is null.
     */
    TopologySubmitter getTopologySubmitter(String host)
            throws InvalidArgumentException,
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
     *         {@code InvalidArgumentException} if the host is null.
     */
    TopologySubmitter getTopologySubmitter(String host, InetAddress hostAddress,
            String hostOsName, String hostOsVersion, String hostArchitecture)
            throws InvalidArgumentException,
            ServiceFactory.ServiceNotAvailableException;

    /**
     * Nested and distinct from the top-level class of the same name; this one extends
     * ServiceException. flushPendingMessages throws this one.
     */
    class SubmittingTooFrequentlyUnsupportedException extends ServiceException {

        /**
         * Same value as the top-level class, but the two are separate classes.
         */
        private static final long serialVersionUID = 8011641315182276133L;

        /**
         * Takes a message only, and the service name is fixed.
         */
        public SubmittingTooFrequentlyUnsupportedException(String message) {
            // Names TopologyDataSubmissionService as the source.
            super(TopologyDataSubmissionService.class.getName(), message);
        }
    }
}
