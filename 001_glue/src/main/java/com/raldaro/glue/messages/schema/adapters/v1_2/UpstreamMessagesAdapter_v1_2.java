/*
 * Routes upstream content blocks between a v1_2 list, which a subclass supplies, and the inherited
 * v1_1 storage. addMessage sends each UpstreamContentBlock_v1_2 to that list and passes any other
 * block to the parent. getMessages returns the v1_2 blocks ahead of the parent's.
 */
package com.raldaro.glue.messages.schema.adapters.v1_2;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_1.UpstreamMessages_v1_1;
import com.raldaro.glue.messages.schema.v1_2.UpstreamContentBlock_v1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v1_2
    extends UpstreamMessages_v1_1
{
    private static final long serialVersionUID = 1L;

    @Override
    public void addMessage(IUpstreamContentBlock msg)
    {
        if (msg instanceof UpstreamContentBlock_v1_2)
        {
            getUpstreamMessageTypes_V1_2().add((UpstreamContentBlock_v1_2) msg);
        }
        else
        {
            super.addMessage(msg);
        }
    }

    protected abstract List<UpstreamContentBlock_v1_2> getUpstreamMessageTypes_V1_2();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        // The result is a fresh copy wrapped read-only, so callers cannot add through it, and
        // later addMessage calls do not appear in a list already returned.
        List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();

        list.addAll(getUpstreamMessageTypes_V1_2());
        list.addAll(super.getMessages());

        return Collections.unmodifiableList(list);
    }

}
