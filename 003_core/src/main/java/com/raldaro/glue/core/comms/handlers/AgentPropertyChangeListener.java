/*
 * Applies agent property changes carried by downstream messages. The base handler finds the target
 * agent and takes its shared agent lock, since this class keeps the non-exclusive default, and
 * then calls processUnderAgentLock, which passes the IAgentPropertyChange content to the
 * controller.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgentPropertyChange;
import com.raldaro.glue.messages.IDownstreamAgentBlock;

public class AgentPropertyChangeListener extends AbstractAgentLockMessageHandler {

    private static final LogCategory CAT = LogCategory.getInstance(AgentPropertyChangeListener.class);

    public AgentPropertyChangeListener(final AgentController controller) {
        super(controller);
    }
    
    @Override
    void processUnderAgentLock(final AgentInstance agent, final MessageCenter center,
                               final Message<? extends IDownstreamAgentBlock> m) {
        final IDownstreamAgentBlock block = m.getMessageContent();

        // Other agent block types return without any change, though the base class has already
        // marked the message handled.
        if (!(block instanceof IAgentPropertyChange)) {
            return;
        }

        m.setHandled(true);

        getAgentController().changeAgentProperties(agent, (IAgentPropertyChange) block);
    }
}
