/*
 * Applies a global log-level message to DebugLevel. It first replaces the default debug level when
 * one is given. It then adds or removes each per-package override in message order.
 */
package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.DebugLevel;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IGlobalLogLevel;
import com.raldaro.glue.messages.IPackageLogOverride;

import java.util.List;

public class SetGlobalLogLevelListener implements DownstreamMessageListener {

    private static final LogCategory CAT = LogCategory.getInstance(SetGlobalLogLevelListener.class);
    @Override
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> message) {
        if(!(message.getMessageContent() instanceof IGlobalLogLevel)) return;
        message.setHandled(true);
        IGlobalLogLevel msg = (IGlobalLogLevel) message.getMessageContent();
        // A null level leaves the default unchanged, so a message may carry only package
        // overrides.
        if(msg.getLevel() != null) {
            CAT.log("setGlobalLevel",new Object[]{msg.getLevel()});
            DebugLevel.setDefaultDebugLevel(msg.getLevel());
        }

        // The list is iterated without a null check, so the message must supply a list, possibly
        // empty.
        List<? extends IPackageLogOverride> overrides = msg.getPackageOverride();
        for(IPackageLogOverride override : overrides) {
            // Only the exact action "add" adds an override, and any other value, including null,
            // removes the package's override.
            if("add".equals(override.getAction())) {
                CAT.log("addOverride",new Object[]{override.getPackage(),override.getLevel()});
                DebugLevel.addDebugLevel(override.getPackage(), override.getLevel());
            } else {
                CAT.log("removeOverride",new Object[]{override.getPackage()});
                DebugLevel.removeDebugLevel(override.getPackage());
            }
         }
    }
}
