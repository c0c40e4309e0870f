/*
 * Exposes the polling interval limits of the upstream connection manager's current connection in
 * milliseconds, and relays that manager's interval change notifications to registered listeners.
 * Each registration wraps the listener in a ListenerBridge that turns the manager's
 * newPollingInterval callback into the listener's pollingIntervalChanged call, while the listener
 * itself is also kept in a local list until unregistered.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.UpstreamConnectionService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.comms.transport.http.Connection;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class UpstreamConnectionServiceImpl extends AbstractServiceImpl implements UpstreamConnectionService
{
    /**
     * Holds a reference to every listener currently registered; a listener registered twice
     * appears twice, and each unregister call removes one entry.
     */
    private final List<Listener> mListenerHardRefs = new ArrayList<Listener>(2);
    
    private final UpstreamConnectionManager mUpstream;
    
    public UpstreamConnectionServiceImpl(AgentInstance agentInstance,
        UpstreamConnectionManager upstream)
    {
        super(agentInstance);

        mUpstream = upstream;
    }
    
    /**
     * The current connection supplies the value in seconds, and multiplying by 1000L makes the
     * arithmetic long, so 30 seconds becomes 30000 ms.
     */
    @Override
    public long getMaxPollingInterval()
    {
        // Any connection will do, use current
        Connection c = mUpstream.getCurrentConnection();

        // Return the interval in miliseconds.
        return c.getMaxPollingIntervalSecs() * 1000L;
    }
    
    /**
     * Same conversion as the maximum, for example 5 seconds yields 5000 ms.
     */
    public long getMinPollingInterval()
    {
        // Any connection will do, use current
        Connection c = mUpstream.getCurrentConnection();

        // Return the interval in miliseconds.
        return c.getMinPollingIntervalSecs() * 1000L;
    }

    @Override
    public void unregisterListener(Listener listener)
    {
        mListenerHardRefs.remove(listener);
        mUpstream.removeIntervalChangeListener(new ListenerBridge(listener, getAgentInstance()));
    }

    @Override
    public void registerListener(Listener listener)
    {
        mListenerHardRefs.add(listener);
        mUpstream.addIntervalChangeListener(new ListenerBridge(listener, getAgentInstance()));
    }

    private static final class ListenerBridge extends AbstractListenerBridge<Listener> implements UpstreamConnectionManager.IntervalChangeListener
    {
        private ListenerBridge(Listener listener, AgentInstance instance)
        {
            super(listener, Listener.class, instance);
        }

        /**
         * Both values from the manager are passed to the wrapped listener unchanged.
         */
        @Override
        public void newPollingInterval(long min_ms, long max_ms)
        {
            getProxiedListener().pollingIntervalChanged(min_ms, max_ms);
        }
    }

}
