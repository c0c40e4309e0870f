package com.raldaro.glue.messages.schema.v9;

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
 *Base for all content block elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/9")
@XmlSeeAlso({
        UpstreamContentBlock_v9.class,
        DownstreamContentBlock_v9.class
})
public abstract class ContentBlock_v9 implements Serializable, IContentBlock {

    // UUIDs pass through the shared adapter from schema 1.0 so that every version writes them in
    // the same text form.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID msgid;
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID responseTo;
    // A primitive long, so an absent value reads as 0 rather than null, and the attribute is
    // always written on marshal.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // Boxed so that "not present" can be told apart from any explicit value.
    @XmlAttribute(name = "sequence-number")
    protected Long sequenceNumber;

    /**
     *Gets the value of the msgid property.
     */
    @Override
    public UUID getMsgid() {
        return msgid;
    }

    /**
     *Sets the value of the msgid property.
     */
    @Override
    public void setMsgid(UUID value) {
        this.msgid = value;
    }

    /**
     *Gets the value of the responseTo property.
     */
    @Override
    public UUID getResponseTo() {
        return responseTo;
    }

    /**
     *Sets the value of the responseTo property.
     */
    @Override
    public void setResponseTo(UUID value) {
        this.responseTo = value;
    }

    /**
     *Gets the value of the sequenceKey property.
     */
    @Override
    public long getSequenceKey() {
        return sequenceKey;
    }

    /**
     *Sets the value of the sequenceKey property.
     */
    @Override
    public void setSequenceKey(long value) {
        this.sequenceKey = value;
    }

    /**
     *Gets the value of the sequenceNumber property, 1 when unset.
     */
    @Override
    public long getSequenceNumber() {
        // An absent sequence number counts as 1. A block with no attribute therefore reads the
        // same as one that explicitly carries 1.
        if (sequenceNumber == null) {
            return  1L;
        } else {
            return sequenceNumber;
        }
    }

    /**
     *Sets the value of the sequenceNumber property.
     */
    @Override
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
