/*
 * Adds a v1_3 layer over the v1_2 upstream message holder. UpstreamContentBlock_v1_3 instances are
 * kept in a list the subclass supplies, other blocks fall through to the v1_2 parent, and
 * getMessages lists the v1_3 blocks before the parent's.
 */
package com.raldaro.glue.messages.schema.adapters.v1_3;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_2.UpstreamMessages_v1_2;
import com.raldaro.glue.messages.schema.v1_3.UpstreamContentBlock_v1_3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v1_3
    extends UpstreamMessages_v1_2
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        if (msg instanceof UpstreamContentBlock_v1_3)
        {
            getUpstreamMessageTypes_V1_3().add((UpstreamContentBlock_v1_3) msg);
        }
        else
        {
            super.addMessage(msg);
        }
    }

    /**
     * The subclass must return its live backing list, because addMessage adds straight into it and
     * a copy would lose messages.
     */
    protected abstract List<UpstreamContentBlock_v1_3> getUpstreamMessageTypes_V1_3();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();

        list.addAll(getUpstreamMessageTypes_V1_3());
        list.addAll(super.getMessages());

        return Collections.unmodifiableList(list);
    }

}
