package com.raldaro.glue.api.services;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Provides methods to submit topology data  to the hosting server.
 * </p>
 */
public interface TopologyDataSubmissionService3 extends Service {

    /**
     * Unlike TopologySubmitter2, submit throws TopologyException and a verified form returns a
     * status handle.
     */
    public interface TopologySubmitter3 {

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
         * The topology is built from these nodes; setTopologyFormat controls their layout.
         */
        public TopologyNode createTopLevelNode(final String nodeType, final long timestamp);

        /**
         * Populate this list with any topology that already exists in this submitter.
         * @return the list of existing top-level nodes within this submitter.
         */
        public List<? extends TopologyNode> getTopLevelNodes();

        /**
         * Sends with the given timestamp; a failure surfaces as TopologyException.
         */
        public void submit(long timestamp) throws TopologyException;

        /**
         * Sends without a caller-supplied timestamp.
         */
        public void submit() throws TopologyException;

        /**
         * Returns a handle for following whether the server accepted or dropped the submission.
         */
        public VerifiedSubmission3 submitVerified()
                throws TopologyException;

        /**
         * Verified form with an explicit timestamp.
         */
        public VerifiedSubmission3 submitVerified(long timestamp)
                throws TopologyException;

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
         * Define the format in which to submit topology.
         * @param format
         */
        public void setTopologyFormat(final String format);

        /**
         * Set data on a potentially free-form basis. These will be passed from the client to the server,
         * and will eventually make their way available to plugins on the server side. It is possible to
         * tag each topology submission with metadata. This metadata can be used for any number of purposes,
         * and constant strings or enumerations may be used on the server side to associate this value
         * with some aspect of the incoming agent submission.
         */
        public void setMetaData(String key, String value);

        /**
         * Get the value of data attached to this submitter.
         * @return the metadata attached, or null if no such data has been set.
         * @see {@link #setMetaData(String, String)}
         */
        public String getMetaData(String key);

        /**
         * Attach priority data as this submitter's metadata.
         * @param priority
         */
        public void setPriority(TopologySubmissionPriority priority);
        
        /**
         * Specifies that the agent represents historical data that should not be
         * used for (for example) determining connectivity to the host.
         * @param historical
         */
        public void setHistoricalData(boolean historical);

        /**
         * @return true if this submitter represents historical data.
         */
        public boolean isHistorical();
        

        /**
         * Retrieves the priority information attached to this submitter as metadata.
         * @return the priority level of this submitter.
         */
        public TopologySubmissionPriority getPriority();
    }

    /**
     * Accepted and dropped can both be false while the outcome is unknown; request a status update
     * and wait for it, then close once one of the two becomes true.
     */
    interface VerifiedSubmission3 {
        /**
         * Returns true if the submission was accepted by the service.
         * If false, and isDropped is also false, then the status of
         * the submission should be rechecked using {@link #requestStatusUpdate()}
         * (and {@link #awaitStatusChange(long, TimeUnit)}).
         */ 
        public boolean wasAccepted();

        /**
         * True if the data was dropped by the service due to overwhelming
         * load.
         */
        public boolean wasDropped();

        /**
         * If true, a call to {@link #requestStatusUpdate()} has been made, and a notification
         * is forthcoming. A status-change event will cause this verification submission to 
         * return back to a state in which one may again call {@link #awaitStatusChange(long, TimeUnit)}.
         */
        public boolean isInProgress();

        /**
         * Human-readable status of the submission.
         */
        public String getStatusText();

        /**
         *   Requests a new status update for the submission.
         */
        public void requestStatusUpdate();
        
        /**
         * 
         * Re-submit data that was previously submitted, as long as the data was saved.
         * After resubmitting, request a status update using {@link #requestStatusUpdate()}
         * and wait for it using {@link #awaitStatusChange(long, TimeUnit)}.
         * @throws com.raldaro.glue.api.services.TopologyException in the event that the payload was not kept.
         */
        public void resubmitData() throws TopologyException;

        /**
         * Waits if necessary for the submissions's status to reflect that a change may have occurred
         *
         * @param wait The maximum time to wait
         * @param unit The time unit of the {@code wait} argument
         * @return true if the submission was responded to prior to exceeding the wait period
         * @throws InterruptedException if the current thread was interrupted
         */
        public boolean awaitStatusChange(long wait, TimeUnit unit)
                throws InterruptedException;

        /**
         * Close the server response-stream for the submission, after which no further status
         * updates for the submission will be made.  It is pointless to call this method
         * until either {@link #wasAccepted()} or {@link #wasDropped()} returns a true value.
         */
        public void close();
    }
        
    /**
     * Returns a topology-submitter suitable for the local computer, or throws
     * {@code ServiceNotAvailableException} if there is no remote agent manager
     * to submit the data.
     */
    TopologySubmitter3 getTopologySubmitter()
            throws ServiceFactory.ServiceNotAvailableException;
    
    /**
     * Tell the caller whether the server is considered busy at present. A busy indication will
     * likely result in the submission being dropped.
     * @return true if the server has been flagged as overloaded.
     */
    public boolean isServerOverloaded();

 
}
