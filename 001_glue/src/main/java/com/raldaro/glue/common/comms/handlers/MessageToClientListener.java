/*
 * Logs client-bound messages under a log key chosen by their severity text, and marks each message
 * handled before logging it. The content is cast to IMessageToClient, so any other content type
 * throws ClassCastException after the message has already been marked handled.
 */
package com.raldaro.glue.common.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IMessageToClient;

public class MessageToClientListener implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(MessageToClientListener.class);

    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
        m.setHandled(true);
        IMessageToClient message = (IMessageToClient)m.getMessageContent();
        String severity = message.getSeverity();
        // Matching is exact and case-sensitive. A null severity or any other value, such as "warn"
        // or "ERROR", falls through to errorMessage. Every branch passes the message text and its
        // log-once flag unchanged.
        if ("FATAL".equals(severity))
            CAT.log("fatalMessage", new String[]{message.getMessage()}, null, message.isLogOnce());
        else if ("WARN".equals(severity))
            CAT.log("warnMessage", new String[]{message.getMessage()}, null, message.isLogOnce());
        else if ("INFO".equals(severity))
            CAT.log("infoMessage", new String[]{message.getMessage()}, null, message.isLogOnce());
        else if ("VERBOSE".equals(severity))
            CAT.log("verboseMessage", new String[]{message.getMessage()}, null, message.isLogOnce());
        else
            CAT.log("errorMessage", new String[]{message.getMessage()}, null, message.isLogOnce());
    }
}
