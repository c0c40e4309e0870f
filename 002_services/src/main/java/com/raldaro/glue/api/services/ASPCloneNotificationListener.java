package com.raldaro.glue.api.services;

/**
 * Receives the outcome of an asynchronous secondary ASP clone started with
 * {@link ASPService3#cloneSecondaryASP(String, String, ASPCloneNotificationListener)}.
 */
public interface ASPCloneNotificationListener {

    /**
     * Called once the clone exists and the primary ASP has been switched to it.
     */
    void cloneSuccess();

    /**
     * Called when the clone could not be made.
     *
     * @param message the reason reported for the failure
     */
    void cloneFailed(String message);
}
