/*
 * Routes downstream content blocks between a v1_2 list, which a subclass supplies, and the
 * inherited v1_1 storage, then merges both on read. addMessage sends each
 * DownstreamContentBlock_v1_2 to the v1_2 list and passes any other block to the parent.
 * getMessages lists the v1_2 blocks first, then the parent's.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_1.DownstreamMessages_v1_1;
import com.raldaro.glue.messages.schema.v1_2.DownstreamContentBlock_v1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v1_2
    extends DownstreamMessages_v1_1
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IDownstreamContentBlock msg)
    {
        if (msg instanceof DownstreamContentBlock_v1_2)
        {
            getDownstreamMessageTypes_V1_2().add((DownstreamContentBlock_v1_2) msg);
        }
        else
        {
            super.addMessage(msg);
        }
    }

    /**
     * Must return the live list the subclass stores, since addMessage adds to it directly and a
     * copy would lose the message.
     */
    protected abstract List<DownstreamContentBlock_v1_2> getDownstreamMessageTypes_V1_2();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();

        list.addAll(getDownstreamMessageTypes_V1_2());
        list.addAll(super.getMessages());

        return Collections.unmodifiableList(list);
    }

}
