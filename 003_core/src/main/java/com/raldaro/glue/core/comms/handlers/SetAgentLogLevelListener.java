/*
 * Applies downstream log-level requests to a single agent instance, found through the
 * AgentController by the id carried in the message, either restoring its level with a reset or
 * setting an explicit level.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAgentLogLevel;
import com.raldaro.glue.messages.IDownstreamContentBlock;

/**
 * Processes {@link IAgentLogLevel} messages.
 * This message adjusts the log level for a particular agent.
 */
public class SetAgentLogLevelListener implements DownstreamMessageListener {

    private static final LogCategory CAT = LogCategory.getInstance(SetAgentLogLevelListener.class);
    private final AgentController mAgentController;

    public SetAgentLogLevelListener(AgentController controller) {
        mAgentController = controller;
    }

    @Override
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
        if(!(message.getMessageContent() instanceof IAgentLogLevel)) return;
        // Marked handled before the lookup, so a message naming an unknown agent is still consumed
        // here and only logged.
        message.setHandled(true);
        IAgentLogLevel msg = (IAgentLogLevel) message.getMessageContent();
        AgentInstance instance = mAgentController.getInstance(msg.getAgentid());
        if(instance == null) {
            // unknown agent instance ID, just drop the message
            CAT.log("unknownAgentInstanceID",new Object[]{msg.getAgentid()});
            return;
        }
        // Any non-null reset flag wins over a level in the same message, because only null is
        // checked, not the flag's value.
        if(msg.isReset() != null) {
            instance.resetLoglevel();
            CAT.log("logLevelReset",new Object[]{instance.getFullName()},instance.getLogSource());
        } else {
            // Must be set or reset, set it to the specified level
            instance.setLogLevel(msg.getLevel());
            // The log entry goes to the agent's own log source as well as this category.
            CAT.log("logLevelSet",new Object[]{instance.getFullName(),msg.getLevel()},instance.getLogSource());
        }
    }
}
