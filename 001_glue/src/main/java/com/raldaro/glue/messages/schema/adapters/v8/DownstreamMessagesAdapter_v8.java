/*
 * Extends the v7 downstream message collection with a store for v8 content blocks. Adds are routed
 * by block type, and reads merge the v8 store with the parent's messages into one read-only list.
 */
package com.raldaro.glue.messages.schema.adapters.v8;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v7.DownstreamMessages_v7;
import com.raldaro.glue.messages.schema.v8.DownstreamContentBlock_v8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v8 extends DownstreamMessages_v7
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IDownstreamContentBlock msg)
    {
        // v8 blocks go straight into the subclass's list. Anything else, null included, goes to
        // the v7 parent.
        if (msg instanceof DownstreamContentBlock_v8)
            getDownstreamMessageTypes_V8().add((DownstreamContentBlock_v8) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<DownstreamContentBlock_v8> getDownstreamMessageTypes_V8();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
        // v8 blocks always come first. With one v8 block and one parent block, the result is v8
        // then parent, even if the parent block was added first.
        list.addAll(getDownstreamMessageTypes_V8());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }
}
