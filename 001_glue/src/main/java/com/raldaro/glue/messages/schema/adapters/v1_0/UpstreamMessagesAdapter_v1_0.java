/*
 * Collects upstream content blocks into a backing list that a subclass supplies, and exposes them
 * through the generic upstream-messages interface. addMessage is the only path in: it accepts
 * UpstreamContentBlock instances, subclasses included, and rejects anything else. getMessages
 * returns a read-only snapshot of that list.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.v1_0.Messages;
import com.raldaro.glue.messages.schema.v1_0.UpstreamContentBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v1_0
        extends Messages
        implements IUpstreamMessages
{
    private static final long serialVersionUID = 1;

    @Override
    public void addMessage( IUpstreamContentBlock block )
    {
        // instanceof is false for null, so a null block also lands in the exception branch, with a
        // message ending in "null".
        if( block instanceof UpstreamContentBlock ) {
            //noinspection CastToConcreteClass
            getUpstreamMessageTypes().add( (UpstreamContentBlock) block );
        } else {
            throw new ClassCastException( "Unrecognized message type: " + block );
        }
    }

    // Must return the live, mutable backing list, because addMessage writes into it and
    // getMessages reads from it.
    protected abstract List<UpstreamContentBlock> getUpstreamMessageTypes();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        // Copying first means later additions do not show up in a list already returned, and
        // callers cannot modify the backing list through it.
        final List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();
        list.addAll( getUpstreamMessageTypes() );
        return Collections.unmodifiableList( list );
    }
}
