/*
 * Extends the v6 upstream message collection with its own store for v7 content blocks. Adds are
 * routed by block type, and reads merge the v7 store with the parent's messages into one
 * unmodifiable list.
 */
package com.raldaro.glue.messages.schema.adapters.v7;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v6.UpstreamMessages_v6;
import com.raldaro.glue.messages.schema.v7.UpstreamContentBlock_v7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v7 extends UpstreamMessages_v6
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        // v7 blocks go into the subclass's list. Every other block, null included, is handed to
        // the v6 parent.
        if (msg instanceof UpstreamContentBlock_v7)
            getUpstreamMessageTypes_V7().add((UpstreamContentBlock_v7) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<UpstreamContentBlock_v7> getUpstreamMessageTypes_V7();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        // v7 blocks come first. If two v7 blocks and one older block were added, the result is v7,
        // v7, older, regardless of the add order.
        list.addAll(getUpstreamMessageTypes_V7());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }

}
