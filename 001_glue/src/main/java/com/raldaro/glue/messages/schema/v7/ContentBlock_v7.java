package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/7")
@XmlSeeAlso({
    DownstreamContentBlock_v7 .class,
    UpstreamContentBlock_v7 .class
})
public abstract class ContentBlock_v7
    implements Serializable, IContentBlock
{
	
    // Required in the schema, but nothing here enforces it; a block built in code may carry a null
    // msgid until it is set.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID msgid;
    // Optional; null means this block is not a reply to another message.
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID responseTo;
    // Primitive long, so an unset key reads as 0 rather than null and is always written out.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // Optional; null is kept as null so the attribute is left out on output.
    @XmlAttribute(name = "sequence-number")
    protected Long sequenceNumber;

    /**
     * Gets the value of the msgid property.
     * 
     */
    @Override
    public UUID getMsgid() {
        return msgid;
    }

    /**
     * Sets the value of the msgid property.
     * 
     */
    @Override
    public void setMsgid(UUID value) {
        this.msgid = value;
    }
    
    /**
     * Gets the value of the responseTo property.
     * 
     */
    @Override
    public UUID getResponseTo() {
        return responseTo;
    }

    /**
     * Sets the value of the responseTo property.
     * 
     */
    @Override
    public void setResponseTo(UUID value) {
        this.responseTo = value;
    }

    /**
     * Gets the value of the sequenceKey property.
     * 
     */
    @Override
    public long getSequenceKey() {
        return sequenceKey;
    }

    /**
     * Sets the value of the sequenceKey property.
     * 
     */
    @Override
    public void setSequenceKey(long value) {
        this.sequenceKey = value;
    }

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    @Override
    public long getSequenceNumber() {
        // An absent sequence number is reported as 1, so callers cannot tell "missing" from an
        // explicit 1.
        if (sequenceNumber == null) {
            return  1L;
        } else {
            return sequenceNumber;
        }
    }
    
    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    @Override
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
