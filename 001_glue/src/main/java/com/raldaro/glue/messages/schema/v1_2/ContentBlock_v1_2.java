package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IContentBlock;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for ContentBlock complex type.
 * 
 * @see IContentBlock
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/1.2")
@XmlSeeAlso({ UpstreamContentBlock_v1_2.class, DownstreamContentBlock_v1_2.class })
public abstract class ContentBlock_v1_2
    implements Serializable, IContentBlock
{
    // UUIDs go through the v1_0 Adapter1 for their text form, so every schema version writes ids
    // the same way. msgid is required, but null is not rejected.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID msgid;
    // Optional. A null means the block is not a reply to another message.
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID responseTo;
    // Kept as a Long so that an absent attribute is not written. The getter supplies the default.
    @XmlAttribute(name = "sequence-number")
    protected Long sequenceNumber;

    /**
     * Gets the value of the msgid property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getMsgid() {
        return msgid;
    }

    /**
     * Sets the value of the msgid property.
     * 
     * @param value allowed object is {@link UUID }
     * 
     */
    @Override
    public void setMsgid(UUID value) {
        this.msgid = value;
    }

    /**
     * Gets the value of the responseTo property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getResponseTo() {
        return responseTo;
    }

    /**
     * Sets the value of the responseTo property.
     * 
     * @param value allowed object is {@link UUID }
     * 
     */
    @Override
    public void setResponseTo(UUID value) {
        this.responseTo = value;
    }

    /**
     * Gets the value of the sequenceNumber property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    @Override
    public long getSequenceNumber() {
        // An absent sequence number reads as 1, not 0, so a block that never set it looks like the
        // first in its sequence.
        if (sequenceNumber == null) {
            return 1;
        } else {
            return sequenceNumber;
        }
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    @Override
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
