/*
 * Extends the v5 downstream message collection with a separate store for v6 content blocks. Adds
 * are routed by block type, and reads merge the v6 store with the parent's messages into one
 * read-only list.
 */
package com.raldaro.glue.messages.schema.adapters.v6;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v5.DownstreamMessages_v5;
import com.raldaro.glue.messages.schema.v6.DownstreamContentBlock_v6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v6 extends DownstreamMessages_v5
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IDownstreamContentBlock msg)
    {
        // Only v6 blocks go into the list supplied by the subclass. Anything else, null included,
        // is handed to the v5 parent.
        if (msg instanceof DownstreamContentBlock_v6)
            getDownstreamMessageTypes_V6().add((DownstreamContentBlock_v6) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<DownstreamContentBlock_v6> getDownstreamMessageTypes_V6();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
        // v6 blocks always come first. With two v6 blocks and one parent block, the result is v6,
        // v6, parent, whatever the order they were added in.
        list.addAll(getDownstreamMessageTypes_V6());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }
}
