/*
 * Extends the v8 upstream message collection with a store for v8.1 content blocks. Adds are routed
 * by block type, and reads merge the v8.1 store with the parent's messages into one read-only
 * list.
 */
package com.raldaro.glue.messages.schema.adapters.v8_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v8.UpstreamMessages_v8;
import com.raldaro.glue.messages.schema.v8_1.UpstreamContentBlock_v8_1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v8_1 extends UpstreamMessages_v8
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        // Only v8.1 blocks go into the subclass's list. Every other block, null included, is
        // handed to the v8 parent.
        if (msg instanceof UpstreamContentBlock_v8_1)
            getUpstreamMessageTypes_V8_1().add((UpstreamContentBlock_v8_1) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<UpstreamContentBlock_v8_1> getUpstreamMessageTypes_V8_1();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        // v8.1 blocks always come first. Two v8.1 blocks and one parent block give v8.1, v8.1,
        // parent, whatever the order they were added in.
        list.addAll(getUpstreamMessageTypes_V8_1());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }
}
