/*
 * Lets a downstream message list hold v1_1 content blocks beside the ones the parent class stores.
 * addMessage routes each block by type: v1_1 blocks go to a separate list supplied by the
 * subclass, and anything else goes to the parent, which decides whether to accept it. getMessages
 * merges both lists into one read-only snapshot.
 */
package com.raldaro.glue.messages.schema.adapters.v1_1;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_0.DownstreamMessages;
import com.raldaro.glue.messages.schema.v1_1.DownstreamContentBlock_v1_1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({"PublicField", "PublicMethod"})
@XmlAccessorType(XmlAccessType.NONE)
public abstract class DownstreamMessagesAdapter_v1_1 extends DownstreamMessages
{
    private static final long serialVersionUID = 1;

    @Override
    public void addMessage( IDownstreamContentBlock msg )
    {
        // The v1_1 type is tested first, so such blocks always land in the v1_1 list. Null fails
        // the test and is passed on to the parent.
        if ( msg instanceof DownstreamContentBlock_v1_1 ) {
            //noinspection CastToConcreteClass
            getDownstreamMessageTypes_V1_1().add( (DownstreamContentBlock_v1_1) msg );
        } else {
            super.addMessage( msg );
        }
    }

    // Must return the live, mutable v1_1 list, because addMessage appends to it directly.
    protected abstract List<DownstreamContentBlock_v1_1> getDownstreamMessageTypes_V1_1();

    @Override
    public List<IDownstreamContentBlock> getMessages()
    {
        final List<IDownstreamContentBlock> list = new ArrayList<IDownstreamContentBlock>();

        // The v1_1 blocks always come first. Adding an older block A and then a v1_1 block B
        // yields [B, A], so the merged order is not insertion order across the two types.
        list.addAll( getDownstreamMessageTypes_V1_1() );
        list.addAll( super.getMessages() );

        return Collections.unmodifiableList( list );
    }
}
