/*
 * Gives each message added without an id a fresh random UUID and never refuses a message. An id
 * that is already set is kept, and returned messages pass untouched.
 */
package com.raldaro.glue.common.comms.filters;

import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageFilter;
import com.raldaro.glue.messages.IContentBlock;

import java.util.UUID;

public class MessageIdFilter<T extends IContentBlock> implements MessageFilter<T>
{
    public <V extends IContentBlock> boolean canBeAdded(Message<V> message)
    {
        if (message.getMsgid() == null)
            message.setMsgid(UUID.randomUUID());
        return true;
    }

    public <V extends IContentBlock> boolean canBeReturned(Message<V> message)
    { return true; }
}
