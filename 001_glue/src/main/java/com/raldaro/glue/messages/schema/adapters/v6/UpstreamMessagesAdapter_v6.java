/*
 * Extends the v5 upstream message collection with a separate store for v6 content blocks. Adds are
 * routed by block type, and reads merge the v6 store with the parent's messages into one read-only
 * list.
 */
package com.raldaro.glue.messages.schema.adapters.v6;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v5.UpstreamMessages_v5;
import com.raldaro.glue.messages.schema.v6.UpstreamContentBlock_v6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v6 extends UpstreamMessages_v5
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        // Only v6 blocks go into the list supplied by the subclass. Anything else, null included,
        // is passed on to the v5 parent.
        if (msg instanceof UpstreamContentBlock_v6)
            getUpstreamMessageTypes_V6().add((UpstreamContentBlock_v6) msg);
        else
            super.addMessage(msg);
    }

    protected abstract List<UpstreamContentBlock_v6> getUpstreamMessageTypes_V6();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        // v6 blocks always come first. With one v6 block and two parent blocks, the result is v6,
        // parent, parent, whatever the add order.
        list.addAll(getUpstreamMessageTypes_V6());
        list.addAll(super.getMessages());
        return Collections.unmodifiableList(list);
    }

}
