package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.util.FglAMRestarter;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IRestart;

/**
 * Processes {@link IRestart} messages.
 * The upstream server asks for a restart of this process; the message text is logged as the
 * reason.
 */
public class RestartHandler implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(RestartHandler.class);

    public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m)
    {
        if (!(m.getMessageContent() instanceof IRestart))
            return;

        m.setHandled(true);
        IRestart restart = (IRestart) m.getMessageContent();
        CAT.log("restartRequested", new Object[] { m.getHost().getDisplayName(), restart.getMessage() });

        // The restart runs on its own thread, so this message thread returns at once.
        new FglAMRestarter(restart.getMessage()).restart();
    }
}
