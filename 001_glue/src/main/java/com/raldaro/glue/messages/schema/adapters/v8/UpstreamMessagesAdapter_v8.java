/*
 * Extends the v7 upstream message collection with a store for v8 content blocks. Adds are routed
 * by block type, and reads merge the v8 store with the parent's messages into one read-only list.
 */
package com.raldaro.glue.messages.schema.adapters.v8;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v7.UpstreamMessages_v7;
import com.raldaro.glue.messages.schema.v8.UpstreamContentBlock_v8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v8 extends UpstreamMessages_v7
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        // v8 blocks go straight into the subclass's list. Anything else, null included, goes to
        // the v7 parent.
        if (msg instanceof UpstreamContentBlock_v8)
            getUpstreamMessageTypes_V8().add((UpstreamContentBlock_v8) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<UpstreamContentBlock_v8> getUpstreamMessageTypes_V8();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        // v8 blocks always come first. With one v8 block and one parent block, the result is v8
        // then parent, even if the parent block was added first.
        list.addAll(getUpstreamMessageTypes_V8());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }
}
