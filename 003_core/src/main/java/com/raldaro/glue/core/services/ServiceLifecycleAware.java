package com.raldaro.glue.core.services;

import com.raldaro.glue.messages.AgentState;

/**
 * A means for a service to shutdown its threads when deactivated.
 */
public interface ServiceLifecycleAware {

    /**
     * When this is called asynchronous services should completely shutdown and
     * release any resources normally held onto. Services should also not allow
     * any data to be created by this service implementation.
     */
    void deactivated();

	/**
	 * Data collection has been stopped so implementation needs to stop
	 * the stream of records it is sending on the input stream
	 * immediately rather than finish the queue immediately behind the
	 * records that were waiting to be processed.
	 */
	void dataCollectionStopped();

	/**
	 * Notification that the provided agent `newState` has been sent out but not entirely 
	 * processed even though the message has been submitted.
	 */
	void pendingStateChange(final AgentState newState);

	/**
	 * Indicates if the underlying agent is awaiting a state change to be serviced.
	 * @return true if there is a pending state change.
	 */
	boolean isStateChangePending();
    
    /**
     * Whether the service can currently be used; the meaning beyond that is left to
     * implementations.
     */
    boolean isServiceAvailable();

	/**
	 * The state change has been serviced but not if the service was 
	 * maintained after the state change.
	 */
	void pendingStateChangeComplete();
}
