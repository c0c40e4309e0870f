/*
 * Contract for delivering host lifecycle events (checked in, connecting, connected, disconnected,
 * timed out) to listeners. Each method takes a batch of hosts and the listeners to notify about
 * them.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IHost;

import java.util.Collection;

public interface HostStatusNotifier
{

    void fireHostCheckedIn (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners);

    void fireHostConnecting (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners);

    void fireHostConnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners);

    void fireHostDisconnected (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners);

    void fireHostTimedOut (Collection<? extends IHost> hosts, Collection<HostStatusListener> listeners);
}
