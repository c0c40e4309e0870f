package com.raldaro.glue.api.services;

/**
 * Registers and unregisters all listeners held by an object.
 *
 */
public interface RegistrationService extends Service {

    /**
     * Registers every listener the holder carries in one call.
     */
    public void registerAllListeners(Object listenerHolder);

    /**
     * Undoes registerAllListeners for the same holder object.
     */
    public void unregisterAllListeners(Object listenerHolder);

}
