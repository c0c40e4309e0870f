package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IAgentUpdateRequest;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IInitAgentUpdate;

/**
 * Processes {@link IInitAgentUpdate} messages.
 * The agent updates collected since the last request (agent type upgrades, hosting changes and
 * created agents) are handed upstream as a reply.
 */
public class InitAgentUpdateListener implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(InitAgentUpdateListener.class);
    private final AgentController mController;
    private final DeploymentManager mDeploymentManager;

    public InitAgentUpdateListener(AgentController controller, DeploymentManager deploymentManager)
    {
        mController = controller;
        mDeploymentManager = deploymentManager;
    }

    public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m)
    {
        if (!(m.getMessageContent() instanceof IInitAgentUpdate))
            return;

        // Marked handled before the restart check, so a deferred request counts as handled though
        // nothing is sent.
        m.setHandled(true);
        // The check comes before getUpdateAgents, so a deferred request does not drain the pending
        // list and lose those updates.
        if (mDeploymentManager.isDeploymentRestartNeeded())
        {
            // A restart is pending after a deployment of new agent resources;
            // the updates stay queued and are sent after the restart
            CAT.log("deferRestartPending");
            return;
        }

        // The controller hands over its pending updates and starts a fresh list, so each update
        // goes upstream once.
        IAgentUpdateRequest updates = mController.getUpdateAgents();
        CAT.debug("Sending " + updates.getAgentUpdate().size() + " agent updates to the upstream server at: "
                + m.getHost().getDisplayName());
        // Sent as a reply to m so the upstream server can match the updates to its request.
        messageCenter.addUpstreamReplyMessage(m, updates);
    }
}
