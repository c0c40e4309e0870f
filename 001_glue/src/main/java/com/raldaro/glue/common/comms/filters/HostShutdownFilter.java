/*
 * Refuses host-shutdown messages on both the add and return paths when the shutdown names this
 * host's own id, or names a host that the shared HostStatus reports as connected. Every other
 * message passes unchanged.
 */
package com.raldaro.glue.common.comms.filters;

import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IHostShutdown;

public class HostShutdownFilter<T extends IContentBlock> implements MessageFilter<T>
{
    private final IHost mThisHost;
    private final HostStatus mHostStatus;

    public HostShutdownFilter(IHost thisHost, HostStatus hostStatus) {
        mThisHost = thisHost;
        mHostStatus = hostStatus;
    }

    public <V extends IContentBlock> boolean canBeAdded(Message<V> message) {
        return this.canDispatch(message);
    }

    public <V extends IContentBlock> boolean canBeReturned(Message<V> message) {
        return this.canDispatch(message);
    }

    /**
     * Connection state is read live on each call, so the same shutdown message can be refused now
     * and pass later once its host is no longer connected.
     */
    private <V extends IContentBlock> boolean canDispatch(Message<V> message) {
        if (message.getMessageContent() instanceof IHostShutdown) {
            //ignore this host's shutdown commands
            if (mThisHost.getId().equals(message.getHost().getId())) return false;
            //ignore shutdown for connected hosts
            if (mHostStatus.isHostConnected(message.getHost().getId())) return false;
        }
        return true;
    }
}
