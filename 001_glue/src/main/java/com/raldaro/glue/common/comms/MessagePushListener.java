package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

/**
 * Callback raised when a message is pushed.
 */
public interface MessagePushListener
{
    /**
     * Lets the listener know a message has been pushed.
     *
     * @param m The message being pushed
     */
    void messagePushed(Message<? extends IContentBlock> m);
}
