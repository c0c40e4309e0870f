package com.raldaro.glue.core.agent.property;

import com.raldaro.glue.api.services.ASPPropertyListener;

import java.util.List;

public interface Properties {

    /**
     * Gets the PrimaryASP associated with this Properties object. This call
     * does not result in copying of the underlying properties. It provides
     * a direct reference to the properties owned by the PrimaryASP.
     */
    public PrimaryASP getPrimaryASPs();

    /**
     * Gets the Secondary ASPs for this property set.
     *
     * @return List of properties in a SecondaryASP list.
     */
    public List<SecondaryASP> getSecondaryASPs();


    /**
     * Gets the Secondary ASP object by name.
     *
     * @param name - name of the SecondaryASP to retrieve.
     *
     * @return SecondaryASP retrieved by name. If not found, null. The caller
     *         should not assume a SecondaryASP will always be returned.
     */
    public SecondaryASP getSecondaryASP(String name);

    /**
     * Allows an agent or service to begin a potentially long running
     * or iterated property set scenario. This will lock properties
     * service and any potential updates.
     */
    void beginTransaction();


    /**
     * Completes the acquisition of the property set. Calls made to
     * the properties service will be unlocked allowing for updates
     * to proceed.
     */
    void endTransaction();


    /**
     * Listeners are held by WeakListenerManager and get propertiesChanged after each update.
     */
    public void registerASPServiceListener(ASPPropertyListener listener);

    public void unregisterASPServiceListener(ASPPropertyListener listener);

}
