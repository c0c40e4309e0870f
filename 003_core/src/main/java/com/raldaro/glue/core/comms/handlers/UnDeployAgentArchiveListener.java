/*
 * Undeploys an agent archive on request and reports the outcome upstream. The DeploymentManager
 * fills a fresh DeploymentProgress during undeployArchive. Its completion flag and status message
 * become an IUpstreamInProgress reply. A successful undeploy may then lead to a deployment
 * restart.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.deployment.DeploymentProgress;
import com.raldaro.glue.common.util.deployment.DeploymentProgressImpl;
import com.raldaro.glue.core.deployment.DeploymentManager;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUndeployGAR;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

public class UnDeployAgentArchiveListener implements DownstreamMessageListener
{

    private final DeploymentManager mManager;

    public UnDeployAgentArchiveListener(DeploymentManager manager) {
        mManager = manager;
    }

    @Override
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
        if(!(message.getMessageContent() instanceof IUndeployGAR)) return;
        message.setHandled(true);
        IUndeployGAR undeploy = (IUndeployGAR)message.getMessageContent();
        // A new progress object per request, so the reply reflects only this undeploy.
        DeploymentProgress progress = new DeploymentProgressImpl();
        mManager.undeployArchive(undeploy.getAgentPackage(),progress);

        IUpstreamInProgress response = message.getFactory().createIUpstreamInProgress();
        response.setStatusMessage(progress.getStatusMessage());
        // Anything short of complete is reported as FAILED, and no in-progress state is sent from
        // here.
        response.setState(progress.isComplete() ? InProgressState.COMPLETE : InProgressState.FAILED);
        center.addUpstreamReplyMessage(message, response);

        // The restart is requested only after the reply is queued, only when the undeploy
        // completed and only when the manager reports that a restart is needed; the reason text
        // names the cartridge and version.
        if (progress.isComplete() && mManager.isDeploymentRestartNeeded()) {
            mManager.requestDeploymentRestart(message,
                "Resources freed after undeploy of cartridge " + undeploy.getAgentPackage() + " " + undeploy.getVersion() + ". Requesting a restart.");
        }
    }
}
