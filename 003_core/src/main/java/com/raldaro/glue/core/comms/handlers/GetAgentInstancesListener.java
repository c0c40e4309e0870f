/*
 * Replies to a downstream request for agent instances with the message form of every instance the
 * controller holds. When the deployment manager reports that a restart is needed, the request is
 * still marked handled, but no reply is built or sent.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IGetAgentInstances;
import com.raldaro.glue.messages.IInstalledAgents;

public class GetAgentInstancesListener implements DownstreamMessageListener 
{
    private static final LogCategory CAT = LogCategory.getInstance(GetAgentInstancesListener.class);
    private final AgentController mController;
	private final DeploymentManager mDeploymentManager;
    
    public GetAgentInstancesListener(AgentController controller, DeploymentManager deploymentManager)
    {
    	mController = controller;
		mDeploymentManager = deploymentManager;
    }

    public void newDownstreamMessage(MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> m) 
	{
		if (!(m.getMessageContent() instanceof IGetAgentInstances))
			return;
		
        // Marking the message handled before the restart check means a deferred request is still
        // treated as handled.
        m.setHandled(true);
		if (mDeploymentManager.isDeploymentRestartNeeded())
		{
			// A restart is pending after a deployment of new agent resources,
			// so no reply is sent upstream
			CAT.log("deferRestartPending");
			return;
		}
                
        // Send the response to the Upstream system that request this list
        CAT.debug("Sending list of installed agents to the upstream server at: " + m.getHost().getDisplayName());
        IInstalledAgents agents = m.getFactory().createIInstalledAgents();
        // If the controller returns no instances, an empty IInstalledAgents reply is still sent.
        for(AgentInstance agent : mController.getAgentInstances())
        {
            agents.addAgents( agent.getMsgAgent() );
        }
        messageCenter.addUpstreamReplyMessage(m, agents);
    }
}
