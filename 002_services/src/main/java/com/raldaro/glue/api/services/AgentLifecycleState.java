package com.raldaro.glue.api.services;

/**
 * The lifecycle states of an agent instance. The constants carry the same names as the agent
 * manager's own states; a state with no constant here is reported as {@link #UNKNOWN}.
 */
public enum AgentLifecycleState {

    /**
     * The state is not known.
     */
    UNKNOWN,

    /**
     * The agent is not running.
     */
    NOT_RUNNING,

    /**
     * The agent is starting.
     */
    STARTING,

    /**
     * The agent is stopping.
     */
    STOPPING,

    /**
     * The agent is running and collecting data.
     */
    COLLECTING_DATA,

    /**
     * The agent is running but not collecting data.
     */
    NOT_COLLECTING_DATA,

    /**
     * The agent failed to start.
     */
    START_FAILED,

    /**
     * The agent is running but its data collection failed.
     */
    DATA_COLLECTION_FAILED
}
