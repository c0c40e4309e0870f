package com.raldaro.glue.api.services;

/**
 * Receives a callback after the agent's primary or secondary ASPs have changed, for example after
 * a configuration push. The listener reads the new values from the ASP service.
 */
public interface ASPPropertyListener {

    /**
     * Called after one or more ASP values have changed.
     */
    void propertiesChanged();
}
