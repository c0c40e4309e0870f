/*
 * Starts the out-of-process launcher for the agent type named in an IStartOutOfProcessHost
 * message. The type is resolved through the DeploymentManager by a cartridge/version/type key. The
 * name of its agent package then selects the launcher to start. No reply is queued upstream in any
 * case.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentType;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.core.deployment.OutOfProcessLauncher;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.IStartOutOfProcessHost;

/**
 * Processes {@link IStartOutOfProcessHost} messages to start the
 * Out-of-Process launcher of the specified agent type.
 */
public class StartOutOfProcessHostListener implements DownstreamMessageListener {

	private static final LogCategory	CAT	= LogCategory.getInstance(StartOutOfProcessHostListener.class);

	private DeploymentManager			mDeploymentManager;

	public StartOutOfProcessHostListener(DeploymentManager deploymentManager) {
		mDeploymentManager = deploymentManager;
	}

	@Override
	public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
		if (!(message.getMessageContent() instanceof IStartOutOfProcessHost)) {
			return;
		}

		// mark this message handled
		message.setHandled(true);
		IStartOutOfProcessHost content = (IStartOutOfProcessHost) message.getMessageContent();
		// The config is dereferenced without a null check, and its host id is used only in the
		// debug log.
		IMsgAgentType type = content.getOopConfig();

		CAT.debug("Received request to start Out-of-Process instance: " + type.getCartridge() + " ID: " + type.getOopHostId());

		// Key format is cartridge/version/type; for example, cartridge x, version 1.0 and type y
		// give x/1.0/y, and an unknown key returns null.
		AgentType agentType = mDeploymentManager.getAgentType(type.getCartridge() + "/" + type.getVersion() + "/" + type.getType());

		try {
			// A null agent type means nothing is started and nothing is logged beyond the debug
			// line.
			if (agentType != null) {
				OutOfProcessLauncher launcher = mDeploymentManager.getLauncher(agentType.getAgentPackage().getName());
				launcher.startup();
			}
		} catch (Exception e) {
			CAT.errorUnexpected("Failed to start " + type.getCartridge() + " Out-of-Process launcher", e);
		}

	}
}
