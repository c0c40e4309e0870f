/*
 * Answers the launcher's connection check with the current upstream URL and last-connected state,
 * using reply type 2 when connected and 3 otherwise.
 */
package com.raldaro.glue.core;

import com.raldaro.common.launcher.message.Message;
import com.raldaro.common.launcher.message.MessageListener;
import com.raldaro.glue.core.comms.transport.http.Connection;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;

/**
 * Listens for requests to check the upstream connection and reports
 * back the current configured server and connection state.
 */
public class NativeLauncherConnectionCheck implements MessageListener {

    private final UpstreamConnectionManager mConnectionManager;
    
    public NativeLauncherConnectionCheck(UpstreamConnectionManager clientManager) {
        mConnectionManager = clientManager;
    }
    
    @Override
    public Message handleMessage(Message incoming, boolean alreadyHandled) {
        // Already handled messages, and any type other than CONNECTION_CHECK, get null and are not
        // answered here.
        if (alreadyHandled)
            return null;
        
        if (incoming.getType() != MessageTypes.CONNECTION_CHECK.getType())
            return null;
        
        // For example, a disconnected current connection gives type 3 with the text "URL=<url>
        // STATE=<last connected text>".
        int ok = 2;
        if (!mConnectionManager.getCurrentConnection().isConnected()) {
            ok = 3;
        }

        final Connection current = mConnectionManager.getCurrentConnection();
        return new Message(ok, 
                ("URL=" + current.getURL().toString() +
                        " STATE=" + current.getLastConnectedText()).getBytes());
    }

}
