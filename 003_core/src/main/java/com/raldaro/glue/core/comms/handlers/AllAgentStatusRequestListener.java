/*
 * Answers a request for the status of all agents. It gathers the message form of every agent
 * instance the controller holds into one response and sends that response upstream as the reply to
 * the request.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.IAllAgentStatusRequest;
import com.raldaro.glue.messages.IAllAgentStatusResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.SchemaFactory;

public class AllAgentStatusRequestListener implements DownstreamMessageListener {

    private final AgentController mController;

    public AllAgentStatusRequestListener(final AgentController controller) {
        mController = controller;
    }

    @Override
    public void newDownstreamMessage(final MessageCenter center,
                                     final Message<? extends IDownstreamContentBlock> m) {
        final IDownstreamContentBlock block = m.getMessageContent();

        // Any other content returns here without the message being marked handled.
        if (!(block instanceof IAllAgentStatusRequest)) {
            return;
        }

        m.setHandled(true);

        final IAllAgentStatusResponse response = SchemaFactory.getInstance().createIAllAgentStatusResponse();

        // If the controller holds no agents, the response carries no statuses but is still sent.
        for (AgentInstance agent : mController.getAgentInstances()) {
            response.addAgentStatus(agent.getMsgAgent());
        }

        // The reply is tied to the request message m.
        mController.getMessageCenter().addUpstreamReplyMessage(m, response);
    }
}
