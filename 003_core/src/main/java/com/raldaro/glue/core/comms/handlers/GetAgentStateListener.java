package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgentStatus;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.IGetAgentState;

/**
 * Processes {@link IGetAgentState} messages.
 * The current state of the agent is sent upstream as a reply to the request.
 */
public class GetAgentStateListener extends AbstractAgentLockMessageHandler
{
    private static final LogCategory CAT = LogCategory.getInstance(GetAgentStateListener.class);

    public GetAgentStateListener(AgentController controller) {
        super(controller);
    }

    @Override
    void processUnderAgentLock(AgentInstance agent, MessageCenter center, Message<? extends IDownstreamAgentBlock> m) {
        // Messages of any other type leave here without a reply.
        if (!(m.getMessageContent() instanceof IGetAgentState)) return;

        // The status is marked as the response to the request; the agent fills in its id and
        // state and sends it.
        IAgentStatus status = m.getFactory().createIAgentStatus();
        // Linking the status to the request's message id lets the upstream side match the reply to
        // its request.
        status.setResponseTo(m.getMsgid());
        CAT.debug("Sending state of agent " + agent.getFullName() + " upstream");
        // Runs while the agent lock is held, so the state sent is read under that lock.
        getAgentController().sendAgentStateUpstream(agent, status);
    }
}
