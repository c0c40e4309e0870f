package com.raldaro.glue.messages.schema.v5;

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
 * <p>
 * Java class for ContentBlock complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContentBlock">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="msgid" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="response-to" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sequence-key" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="sequence-number" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/5")
@XmlSeeAlso({
        // Registers the two abstract subtrees so JAXB can walk down to their concrete classes from
        // this root type.
        DownstreamContentBlock_v5.class,
        UpstreamContentBlock_v5.class
})
public abstract class ContentBlock_v5
        implements Serializable, IContentBlock
{

    // Required in the schema but not checked on set; Adapter1 converts between the string
    // attribute and UUID.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID msgid;
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID responseTo;
    // A primitive long, so a missing attribute reads as 0 instead of null.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // A boxed Long, so an absent attribute can be told apart from a stated value.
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
     * @param value
     *            allowed object is {@link UUID }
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
     * @param value
     *            allowed object is {@link UUID }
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
     * @return the sequence number, or 1 if it is not set
     * 
     */
    @Override
    public long getSequenceNumber() {
        // An unset sequence number is reported as 1, so a message that leaves it out counts as the
        // first in its sequence.
        if (this.sequenceNumber == null) {
            return 1L;
        }
        return this.sequenceNumber;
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
