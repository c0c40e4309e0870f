package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamInProgress;
import com.raldaro.glue.messages.IMultiAgentDeleteRequest;

/**
 * Follows the progress replies to one {@link IMultiAgentDeleteRequest}, registered for that
 * request's message id. Progress is logged; a final reply (complete or failed) removes the
 * listener.
 */
public class MultiAgentDeleteInProgressListener implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(MultiAgentDeleteInProgressListener.class);

    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
        if (m.getMessageContent() instanceof IDownstreamInProgress)
        {
            IDownstreamInProgress msg = (IDownstreamInProgress) m.getMessageContent();
            switch (msg.getState())
            {
                case FAILED:
                    center.removeListener(this);
                    CAT.log("multiAgentDeleteFailed", new Object[] { msg.getStatusMsg() });
                    break;
                case COMPLETE:
                    center.removeListener(this);
                    CAT.log("multiAgentDeleteComplete", new Object[] { msg.getStatusMsg() });
                    break;
                case INPROGRESS:
                    CAT.log("multiAgentDeleteProgress", new Object[] { msg.getStatusMsg(), msg.getPercentComplete() });
                    break;
            }
        }
        // Every message for this id is marked handled.
        m.setHandled(true);
    }
}
