package com.raldaro.glue.core.services;

import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;

/**
 * A base class providing glue specific implementations to external listeners otherwise referred to in
 * this javadoc as 'other listeners' or 'listener'.

 * <p>
 * <b>Responsibilities</b>
 * <ul>
 *    <li> Holding other listeners.
 *    <li> Creating a proxy to hold the other listeners.
 *    <li> Supplying the proxy for method calls associated with the other listener class.
 * </ul>
 * </p>
 *
 * @param <APIListener> - the listener type being bridged.
 */
public abstract class AbstractListenerBridge<APIListener>
{
    /**
     * Caller's listener, which is never null. It is the source of equals and hashCode, so the
     * bridge compares as the listener it wraps.
     */
    private final APIListener mUserListener;
    private final AgentInstance mAgentInstance;

    private APIListener mProxyListener = null;
    private final Class<APIListener> mProxyClass;

    /**
     * Constructor
     * @param listener - the other listener to hold. Must not be null.
     * @param listenerClass - the other listener class
     * @param instance - the containing AgentInstance of 'listener'.
     */
    public AbstractListenerBridge(APIListener listener, Class<APIListener> listenerClass, AgentInstance instance)
    {
        if (listener == null)
            throw new NullPointerException("The provided listener class cannot be null");

        mUserListener = listener;
        mAgentInstance = instance;
        mProxyClass = listenerClass;
    }

    /**
     * This is a factory method. It will, on first call, create a proxy from the user supplied
     * listener implementation.
     * @return a thread safe ( implementation dependent ) proxy of the service to use with external clients.
     */
    protected synchronized APIListener getProxiedListener()
    {
        if ( mProxyListener == null )
            mProxyListener = AgentInteractionHandler.createProxy( mAgentInstance, mProxyClass, mUserListener );

        return mProxyListener;
    }

    /**
     * @return a hashcode based on the users listener
     */
    @Override
    public int hashCode()
    {
        return mUserListener.hashCode();
    }

    /**
     * @param obj - usually an object of type APIListener.
     * @return true if obj is an APIListener and already the contained listener.
     */
    @FindbugsSuppressWarnings ( value = "Eq", justification = "We are trying to impersonate the user's listener class" )
    @Override
    public boolean equals(Object obj)
    {
        // Compares the argument with the wrapped listener, so a bridge equals the raw listener it
        // holds. The reverse comparison depends on the listener's own equals, so equality may not
        // be symmetric. A bridge argument is compared by the listener it wraps.
        if (obj instanceof AbstractListenerBridge)
            obj = ((AbstractListenerBridge<?>) obj).mUserListener;
        return mUserListener.equals(obj);
    }
}
