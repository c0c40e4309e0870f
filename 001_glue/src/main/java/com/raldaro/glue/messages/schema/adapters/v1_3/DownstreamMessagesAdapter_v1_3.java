/*
 * Adds a v1_3 layer over the v1_2 downstream message holder. DownstreamContentBlock_v1_3 instances
 * go to a list the subclass supplies, and any other block falls through to the v1_2 parent, which
 * may route it further. getMessages puts the v1_3 blocks first, then whatever the parent returns.
 */
package com.raldaro.glue.messages.schema.adapters.v1_3;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_2.DownstreamMessages_v1_2;
import com.raldaro.glue.messages.schema.v1_3.DownstreamContentBlock_v1_3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v1_3
    extends DownstreamMessages_v1_2
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IDownstreamContentBlock msg)
    {
        if (msg instanceof DownstreamContentBlock_v1_3)
        {
            getDownstreamMessageTypes_V1_3().add((DownstreamContentBlock_v1_3) msg);
        }
        else
        {
            super.addMessage(msg);
        }
    }

    protected abstract List<DownstreamContentBlock_v1_3> getDownstreamMessageTypes_V1_3();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();

        // The newest version comes first, so a caller sees all v1_3 blocks before older ones
        // whatever order they were added in, because each version sits in its own list.
        list.addAll(getDownstreamMessageTypes_V1_3());
        list.addAll(super.getMessages());

        return Collections.unmodifiableList(list);
    }

}
