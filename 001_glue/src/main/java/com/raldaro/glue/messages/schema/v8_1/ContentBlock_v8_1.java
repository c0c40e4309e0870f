package com.raldaro.glue.messages.schema.v8_1;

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

/**
 * Common attributes shared by every 8.1 content block. Only the concrete subclasses listed in
 * XmlSeeAlso can be instantiated by JAXB.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/8.1")
@XmlSeeAlso({
    DownstreamContentBlock_v8_1 .class,
    UpstreamContentBlock_v8_1 .class
})
public abstract class ContentBlock_v8_1
    implements Serializable, IContentBlock
{

    // Required in the schema, but nothing here checks it, so a block built in code can still be
    // marshalled with a null msgid.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID msgid;
    // Optional and null when the block does not answer another message.
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID responseTo;
    // A primitive long, so an absent attribute reads as 0 rather than null.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // Kept as Long so an absent attribute stays null and is left out on marshal. The getter still
    // reports it as 1.
    @XmlAttribute(name = "sequence-number")
    protected Long sequenceNumber;

    /**
     * Gets the value of the msgid property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getMsgid() {
        return msgid;
    }

    /**
     * Sets the value of the msgid property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    @Override
    public void setMsgid(UUID value) {
        this.msgid = value;
    }

    /**
     * Gets the value of the responseTo property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getResponseTo() {
        return responseTo;
    }

    /**
     * Sets the value of the responseTo property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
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
     * Gets the value of the sequenceNumber property, 1 when unset.
     * 
     */
    @Override
    public long getSequenceNumber() {
        // An unset sequence number reads as 1. For example, a block with only sequence-key 7
        // reports key 7, number 1.
        if (sequenceNumber == null) {
            return  1L;
        } else {
            return sequenceNumber;
        }
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    @Override
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
