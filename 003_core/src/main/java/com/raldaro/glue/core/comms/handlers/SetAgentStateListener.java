/*
 * Changes an agent's state in response to ISetAgentState messages by filling in the hooks of
 * AbstractAgentLockMessageHandler. The pending hook forwards only the requested state to
 * dispatchPendingStateChange. The hook run under the agent lock applies that state, with its
 * sequence key and number, through the AgentController.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.ISetAgentState;

/**
 * Processes {@link ISetAgentState} messages.
 * This message changes the state of an agent.
 */
public class SetAgentStateListener extends AbstractAgentLockMessageHandler
{

    private static final LogCategory CAT = LogCategory.getInstance(SetAgentStateListener.class);

    public SetAgentStateListener(AgentController controller) {
        super(controller);
    }

    @Override
    void notifyPendingWriteLockAction(AgentInstance agent, Message<? extends IDownstreamAgentBlock> message) {
        // Content that is not an ISetAgentState passes through without effect.
        if(!(message.getMessageContent() instanceof ISetAgentState)) return;
        ISetAgentState pendingState = (ISetAgentState) message.getMessageContent();

        // Only the target state is passed on here, because the sequence key and number are used
        // only when the change is applied.
        dispatchPendingStateChange(agent, pendingState.getState());
    }

    @Override
    void processUnderAgentLock(AgentInstance agent, MessageCenter center, Message<? extends IDownstreamAgentBlock> message) {
        if(!(message.getMessageContent() instanceof ISetAgentState)) return;
        ISetAgentState request = (ISetAgentState) message.getMessageContent();
        // Any failure from setAgentState is logged with the agent path and the requested state and
        // is not rethrown.
        try {
            getAgentController().setAgentState(agent,
                request.getState(),
                request.getSequenceKey(),
                request.getSequenceNumber());
        } catch (Exception e) {
            String fullname = getFullAgentName(message.getAgent());
            CAT.log("noSuchAgent",new Object[]{fullname,request.getState()},e);
        }
    }

    @Override
    boolean isExclusiveLock() {
        // Returning true asks the base class for an exclusive lock rather than a shared one.
        return true;
    }

    /**
     * Joins cartridge, type and name with slashes; for example, cartridge a, type b and name c
     * give a/b/c.
     */
    private static String getFullAgentName(IAgent agent) {
        return new StringBuilder().append(agent.getCartridge()).append("/").append(agent.getType()).append("/").append(agent.getName()).toString();
    }
}
