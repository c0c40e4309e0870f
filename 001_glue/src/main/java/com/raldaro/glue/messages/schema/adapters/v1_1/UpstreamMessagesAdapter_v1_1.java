/*
 * Lets an upstream message list hold v1_1 content blocks beside the ones the parent class stores.
 * addMessage sends v1_1 blocks to a separate list supplied by the subclass and hands everything
 * else to the parent, which decides whether to accept it. getMessages merges both into one
 * read-only snapshot.
 */
package com.raldaro.glue.messages.schema.adapters.v1_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.v1_0.UpstreamMessages;
import com.raldaro.glue.messages.schema.v1_1.UpstreamContentBlock_v1_1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({"PublicField", "PublicMethod"})
@XmlAccessorType(XmlAccessType.NONE)
public abstract class UpstreamMessagesAdapter_v1_1 extends UpstreamMessages
{
    private static final long serialVersionUID = 1;

    @Override
    public void addMessage( IUpstreamContentBlock msg )
    {
        // The v1_1 type is tested first, so such blocks never reach the parent's list. Null fails
        // the test and is passed on to the parent.
        if ( msg instanceof UpstreamContentBlock_v1_1 ) {
            //noinspection CastToConcreteClass
            getUpstreamMessageTypes_V1_1().add( (UpstreamContentBlock_v1_1) msg );
        } else {
            super.addMessage( msg );
        }
    }

    // Must return the live, mutable v1_1 list, because addMessage appends to it directly.
    protected abstract List<UpstreamContentBlock_v1_1> getUpstreamMessageTypes_V1_1();

    @Override
    public List<IUpstreamContentBlock> getMessages()
    {
        final List<IUpstreamContentBlock> list = new ArrayList<IUpstreamContentBlock>();

        // The v1_1 blocks come first. Adding an older block A and then a v1_1 block B yields [B,
        // A].
        list.addAll( getUpstreamMessageTypes_V1_1() );
        list.addAll( super.getMessages() );

        return Collections.unmodifiableList( list );
    }
}
