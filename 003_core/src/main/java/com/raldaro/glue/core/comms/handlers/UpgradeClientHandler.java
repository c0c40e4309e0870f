/*
 * Runs client upgrades requested by an IDeployPackages message and reports one result upstream.
 * The class is both the listener and the UpgradeContext of its own Upgrader. While executeUpgrade
 * runs, the Upgrader can call back here to take an upgrade lock and to download an upgrade jar by
 * transfer id over the upstream connections. A COMPLETE or FAILED reply is queued once the
 * packages have been tried.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.GlueUpgradeLock;
import com.raldaro.glue.core.comms.transport.http.FileDownloader;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.core.upgrade.UpgradeContext;
import com.raldaro.glue.core.upgrade.UpgradeLock;
import com.raldaro.glue.core.upgrade.Upgrader;
import com.raldaro.glue.messages.IClientPackage;
import com.raldaro.glue.messages.IDeployPackages;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamInProgress;
import com.raldaro.glue.messages.InProgressState;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;

/**
 * Processes messages to instruct the client to perform an upgrade.
 */
public class UpgradeClientHandler implements DownstreamMessageListener, UpgradeContext {

    private static final LogCategory CAT = LogCategory.getInstance(UpgradeClientHandler.class);
    private final UpstreamConnectionManager mUpstreamConnections;
    private final Upgrader mUpgrader;

    public UpgradeClientHandler(UpstreamConnectionManager upstreamConnections) {
        // Assigned before the Upgrader is built with this as its context, because getUpgradeJar
        // reads it.
        mUpstreamConnections = upstreamConnections;
        mUpgrader = new Upgrader(this);
    }

    @Override
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
        if(!(message.getMessageContent() instanceof IDeployPackages)) return;
        message.setHandled(true);

        // Starts as FAILED and becomes COMPLETE only once every package has run without an
        // exception.
        InProgressState state = InProgressState.FAILED;
        CAT.log("upgradeRequest");
        try {
            IDownstreamContentBlock content = message.getMessageContent();
            IDeployPackages deployPackages = (IDeployPackages) content;
            List<? extends IClientPackage> clientPackages = deployPackages.getPackage();
            CAT.log("executingUpgrades",new Object[]{clientPackages.size()});
            // Packages run in list order, and the first exception skips the remaining ones;
            // earlier upgrades are not rolled back here.
            for(IClientPackage clientPackage:clientPackages) {
                // The transfer id travels as a string and is parsed back into a UUID in
                // getUpgradeJar.
                mUpgrader.executeUpgrade(clientPackage.getXferId().toString());
            }
            CAT.log("upgradesFinished",new Object[]{clientPackages.size()});
            state = InProgressState.COMPLETE;
        } catch (Exception e) {
            // the reply below reports the upgrade as failed
            CAT.log("upgradeFailed",e);
        } finally {
            // Built in finally, so a reply is queued whether the upgrades succeeded or failed; it
            // carries only the state, with no status message.
            IUpstreamInProgress msg = message.getFactory().createIUpstreamInProgress();
            msg.setState(state);
            center.addUpstreamReplyMessage(message, msg);
        }
    }

    @Override
    public UpgradeLock acquireUpgradeLock() throws IOException {
        // Each call creates a new GlueUpgradeLock.
        return new GlueUpgradeLock();
    }

    @Override
    public InputStream getUpgradeJar(String upgradeId) throws IOException {
        CAT.log("downloadingUpgradeJar",new Object[]{upgradeId});
        // An id that is not in UUID form makes UUID.fromString throw IllegalArgumentException
        // before any download starts.
        UUID transferId = UUID.fromString(upgradeId);
        FileDownloader downloader = new FileDownloader(mUpstreamConnections,transferId);
        return downloader.getInputStream();
    }
}
