package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IGetAgentTypes;
import com.raldaro.glue.messages.IInstalledAgentTypes;

/**
 * Processes {@link IGetAgentTypes} messages.
 * Replies with the agent types of all deployed agent packages.
 */
public class GetAgentTypeListener implements DownstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(GetAgentTypeListener.class);
    private final DeploymentManager mDeploymentManager;

    public GetAgentTypeListener(DeploymentManager deploymentManager)
    {
        mDeploymentManager = deploymentManager;
    }

    public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m)
    {
        if (!(m.getMessageContent() instanceof IGetAgentTypes))
            return;

        // Marked handled before the restart check, so even a deferred request counts as handled
        // though nothing is sent.
        m.setHandled(true);
        if (mDeploymentManager.isDeploymentRestartNeeded())
        {
            // A restart is pending after a deployment of new agent resources,
            // so no reply is sent upstream
            CAT.log("deferRestartPending");
            return;
        }

        // The count in the log below is the number of types in this reply; it may be zero.
        IInstalledAgentTypes types = mDeploymentManager.getInstalledAgentTypesMsg();
        CAT.debug("Sending " + types.getAgentType().size() + " installed agent types to the upstream server at: "
                + m.getHost().getDisplayName());
        // Sent as a reply to m so the upstream server can match it to its request.
        messageCenter.addUpstreamReplyMessage(m, types);
    }
}
