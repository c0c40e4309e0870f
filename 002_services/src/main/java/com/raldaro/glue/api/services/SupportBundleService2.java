package com.raldaro.glue.api.services;

/**
 * This service should be used by agents to offer suggested files or
 * text to be included in the support bundle.  The support bundle is a
 * collection of diagnostic material about the data collection process
 *
 * It is possible, in the common implementation, to specify that an agent handle
 * the production of output en bloc so that the agent is able to add files or its own
 * modifications to the system data before being added to the bundle, but such behavior
 * is not ensured.
 */
public interface SupportBundleService2 extends Service  {

    /**
     * Add the provided Listener into the system's list of support bundle listeners.  
     * 
     * Content that is added to support bundles will be handled consistently across
     * all instances and all versions of appliances - when a support bundle is 
     * downloaded content will be selected uniformly. 
     * 
     * This content will include a dump of the log from the local machine, and possibly
     * a suite of other content depending on what features the machine supports.
     *
     * This listener is an older interface; see also
     * {@link #registerListener(SupportBundleListener2)}
     *
     * @param listener The listener to add
     */
    void registerListener(SupportBundleListener listener);

    /**
     * Add the provided Listener into the system's list of support bundle listeners.  
     * 
     * Content that is added to support bundles will be handled consistently across
     * all instances and all versions of appliances - when a support bundle is 
     * downloaded content will be selected uniformly. 
     * 
     * This content will include a dump of the log from the local machine, and possibly
     * a suite of agent-specific additions, which may or may not be available to a client.
     *
     * @param listener The listener to add
     */
    void registerListener(SupportBundleListener2 listener);

    /**
     * Remove the provided Listener from the bundler list. Attempting to remove
     * a listener that is not part of the current list will result in no change
     *
     * @param listener The listener to remove
     */
    void unregisterListener(SupportBundleListener listener);

    /**
     * Remove the provided Listener from the bundler list. Attempting to remove
     * a listener that is not part of the current list will result in no change
     *
     * @param listener The listener to remove
     */
    void unregisterListener(SupportBundleListener2 listener);
}
