package com.raldaro.glue.messages.schema.v4;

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
 *
 * The ContentBlock type represents the generic type of message data.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/4")
@XmlSeeAlso({
    // Listing both subclasses lets JAXB resolve concrete upstream and downstream blocks when
    // binding this abstract base.
    DownstreamContentBlock_v4 .class,
    UpstreamContentBlock_v4 .class
})
public abstract class ContentBlock_v4
    implements Serializable, IContentBlock
{

    // This is required on the wire. A missing msgid fails schema validation but is not checked by
    // the setter.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID msgid;
    // This is null for messages that do not answer an earlier one.
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID responseTo;
    // This is a primitive, so an unset key reads as 0 rather than null.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // A boxed Long keeps "absent" distinct from any number, so the attribute can be omitted.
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
    public void setResponseTo(UUID value) {
        this.responseTo = value;
    }

    /**
     * Gets the value of the sequenceKey property.
     *
     */
    public long getSequenceKey() {
        return sequenceKey;
    }

    /**
     * Sets the value of the sequenceKey property.
     *
     */
    public void setSequenceKey(long value) {
        this.sequenceKey = value;
    }

    /**
     * Gets the value of the sequenceNumber property.
     *
     */
    public long getSequenceNumber() {
        // An absent sequence number reads as 1, so single-part messages need not send it. The
        // stored field still stays null.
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
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
