package com.raldaro.glue.messages.schema.v8;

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
 * <p>Java class for ContentBlock complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/8")
@XmlSeeAlso({ DownstreamContentBlock_v8.class, UpstreamContentBlock_v8.class })
public abstract class ContentBlock_v8 implements Serializable, IContentBlock {

    // Required on the wire, yet nothing here checks it; a block built in code keeps a null msgid
    // until setMsgid is called. Adapter1 converts between the XML string and UUID.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID msgid;
    // Optional; stays null when the attribute is absent, so callers must treat null as "not a
    // response".
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID responseTo;
    // A primitive long, so a block that never had it set still marshals the attribute with value 0
    // rather than omitting it.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // Boxed so an absent attribute can be told apart from an explicit value; only the getter hides
    // that difference.
    @XmlAttribute(name = "sequence-number")
    protected Long sequenceNumber;

    /** Gets the value of the msgid property. */
    @Override
    public UUID getMsgid() { return this.msgid; }
    
    /** Sets the value of the msgid property. */    
    @Override
    public void setMsgid(UUID value) { this.msgid = value; }

    /** Gets the value of the responseTo property. */    
    @Override
    public UUID getResponseTo() { return this.responseTo; }

    /** Sets the value of the responseTo property. */    
    @Override
    public void setResponseTo(UUID value) { this.responseTo = value; }

    /** Gets the value of the sequenceKey property. */
    @Override
    public long getSequenceKey() { return this.sequenceKey; }

    /** Sets the value of the sequenceKey property. */    
    @Override
    public void setSequenceKey(long value) { this.sequenceKey = value; }

    /** Gets the value of the sequenceNumber property. */
    @Override
    public long getSequenceNumber() {
        // An absent sequence-number reads as 1, so a block with no attribute and one with
        // sequence-number="1" look the same through this getter.
        return (this.sequenceNumber == null) ? 1L : this.sequenceNumber;
    }

    /** Sets the value of the sequenceNumber property. */    
    @Override
    public void setSequenceNumber(Long value) { this.sequenceNumber = value; }

}
