/*
 * Gives empty defaults for the host status callbacks so subclasses override only the ones they
 * need; by default a timeout is reported as a disconnect.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IHost;

public abstract class AbstractHostStatusListener implements HostStatusListener
{
    public void hostConnecting(final IHost uuid)
    {
    }

    public void hostConnected(final IHost uuid)
    {
    }

    public void hostCheckedIn(final IHost uuid)
    {
    }

    public void hostTimedOut(final IHost host)
    {
        hostDisconnected(host);
    }

    public void hostDisconnected(final IHost uuid)
    {
    }
}
