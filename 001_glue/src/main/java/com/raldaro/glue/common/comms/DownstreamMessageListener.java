/*
 * Callback that receives one downstream message along with a MessageCenter.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IDownstreamContentBlock;

public interface DownstreamMessageListener extends ContentBlockListener
{
    public void newDownstreamMessage( MessageCenter messageCenter, Message<? extends IDownstreamContentBlock> message );
}
