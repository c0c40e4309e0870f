package com.raldaro.glue.api.agent;

/**
 * The interface every agent implementation provides. The agent manager creates the agent,
 * starts and stops its data collection, and destroys it when the instance is removed or the
 * agent manager shuts down.
 */
public interface Agent {

    /**
     * Starts data collection. Called after the agent has been created, and again after each
     * {@link #stopDataCollection()} when collection is resumed.
     *
     * @throws Exception if data collection cannot be started; the agent is then put in a failed
     *         state
     */
    void startDataCollection() throws Exception;

    /**
     * Stops data collection. The agent may be started again later.
     *
     * @throws Exception if data collection cannot be stopped cleanly
     */
    void stopDataCollection() throws Exception;

    /**
     * Releases everything the agent holds. No other method is called afterwards.
     *
     * @throws Exception if the agent cannot be destroyed cleanly
     */
    void destroy() throws Exception;
}
