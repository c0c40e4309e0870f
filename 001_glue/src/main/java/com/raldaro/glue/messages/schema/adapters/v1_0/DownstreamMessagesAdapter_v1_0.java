/*
 * Collects downstream content blocks into a backing list that a subclass supplies, and exposes
 * them through the generic downstream-messages interface. addMessage is the only path in: it
 * accepts DownstreamContentBlock instances, subclasses included, and rejects anything else.
 * getMessages returns a read-only snapshot of that list.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.v1_0.DownstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_0.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v1_0
        extends Messages
        implements IDownstreamMessages
{
    private static final long serialVersionUID = 1;

    @Override
    public void addMessage( IDownstreamContentBlock msg )
    {
        // instanceof is false for null, so a null block also reaches the exception branch, and its
        // message ends in "null".
        if( msg instanceof DownstreamContentBlock ) {
            //noinspection CastToConcreteClass
            getDownstreamMessageTypes().add( (DownstreamContentBlock) msg );
        } else {
            throw new ClassCastException( "Unrecognized message type: " + msg );
        }
    }

    // Must return the live, mutable backing list, because addMessage writes into it and
    // getMessages reads from it.
    protected abstract List<DownstreamContentBlock> getDownstreamMessageTypes();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        // Copying before wrapping makes the result a snapshot. Blocks added later do not appear in
        // it, and callers cannot change the backing list through it.
        final List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();
        list.addAll( getDownstreamMessageTypes() );
        return Collections.unmodifiableList( list );
    }
}
