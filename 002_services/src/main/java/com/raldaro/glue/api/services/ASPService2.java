package com.raldaro.glue.api.services;

/**
 * Adds asynchronous clones of secondary ASPs and the {@link ASPPropertyListener} callback.
 */
public interface ASPService2 extends ASPService {

    /**
     * Old name of the clone callback; it is an {@link ASPCloneNotificationListener}.
     *
     * @deprecated Use {@link ASPCloneNotificationListener}
     */
    @Deprecated
    interface CloneNotificationListener extends ASPCloneNotificationListener {
    }

    /**
     * Clones the list currently selected for a secondary ASP without blocking; the outcome is
     * reported to the listener.
     *
     * @param name the secondary ASP name
     * @param clonedListName the name of the new list
     * @param listener told when the clone succeeds or fails
     * @deprecated Use {@link ASPService3#cloneSecondaryASP(String, String, ASPCloneNotificationListener)}
     */
    @Deprecated
    void cloneSecondaryASP(String name, String clonedListName, CloneNotificationListener listener);

    /**
     * Register a listener to receive a callback when an agent configuration change is requested.
     *
     * @param listener listener to notify
     */
    void registerConfigChangeListener(ASPPropertyListener listener);

    /**
     * Unregister a listener.
     *
     * @param listener listener to unregister
     */
    void unregisterConfigChangeListener(ASPPropertyListener listener);
}
