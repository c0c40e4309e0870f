/*
 * Gives a v1_1 content block fixed sequence values: the key always reads 0 and the number always
 * reads 1. Both setters discard their argument, so a set followed by a get still returns those
 * constants.
 */
package com.raldaro.glue.messages.schema.adapters.v1_1;

import com.raldaro.glue.messages.schema.v1_1.ContentBlock_v1_1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType( XmlAccessType.NONE )
public abstract class ContentBlockAdapter_v1_1 extends ContentBlock_v1_1
{
    private static final long serialVersionUID = 1;

    public long getSequenceKey()
    {
        return 0;
    }

    public void setSequenceKey( long value )
    {
    }

    public long getSequenceNumber()
    {
        return 1;
    }

    // The boxed Long is never unboxed, so a null argument is accepted without error.
    public void setSequenceNumber( Long value )
    {
    }
}
