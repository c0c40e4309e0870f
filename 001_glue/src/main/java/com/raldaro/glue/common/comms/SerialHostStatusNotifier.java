/*
 * Delivers host status events on the calling thread. Listeners are visited in the outer loop and
 * hosts in the inner loop, so each listener receives every host before the next listener starts.
 * Exceptions are not caught, so a listener that throws stops delivery to the remaining hosts and
 * listeners and the exception reaches the caller.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IHost;

import java.util.Collection;

/**
 * Provides an implementation of the HostStatusNotifier interface that executes
 * the notifications one after another in a blocking fashion.
 *
 */
public class SerialHostStatusNotifier implements HostStatusNotifier
{
    @Override
    public void fireHostCheckedIn (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        // All five fire methods use the same listener-then-host order. For example, listeners A
        // and B with hosts h1 and h2 are called as A(h1), A(h2), B(h1), B(h2).
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                listener.hostCheckedIn(host);
            }
        }
    }

    @Override
    public void fireHostConnecting (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                listener.hostConnecting(host);
            }
        }
    }

    @Override
    public void fireHostConnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                listener.hostConnected(host);
            }
        }
    }

    @Override
    public void fireHostDisconnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                listener.hostDisconnected(host);
            }
        }
    }

    @Override
    public void fireHostTimedOut (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners)
    {
        for (HostStatusListener listener : listeners)
        {
            for (IHost host : hosts)
            {
                listener.hostTimedOut(host);
            }
        }
    }
}
