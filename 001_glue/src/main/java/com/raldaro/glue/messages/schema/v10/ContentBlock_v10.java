package com.raldaro.glue.messages.schema.v10;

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
 * Abstract base class for all content blocks.
 * 
 * <p>Java class for ContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
  // Listing the subclasses here lets JAXB know the concrete content-block types when binding this
  // abstract base.
  UpstreamContentBlock_v10.class,
  DownstreamContentBlock_v10.class
})
public abstract class ContentBlock_v10 implements Serializable, IContentBlock {

  // Required message identifier, converted to and from its string form by Adapter1.
  @XmlAttribute(name = "msgid", required = true)
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID msgid;
  // Optional; null when this block is not a reply to another message.
  @XmlAttribute(name = "response-to")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID responseTo;
  // A primitive long, so it reads as 0 when never set and cannot represent an absent value.
  @XmlAttribute(name = "sequence-key", required = true)
  protected long sequenceKey;
  // Boxed so that "attribute absent" can be told apart from an explicit value; the getter maps
  // null to 1.
  @XmlAttribute(name = "sequence-number")
  protected Long sequenceNumber;

  /**
   * Gets the value of the msgid property.
   * 
   */
  @Override
  public UUID getMsgid() {
    return this.msgid;
  }

  /**
   * Sets the value of the msgid property.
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
    return this.responseTo;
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
    return this.sequenceKey;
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
    // An absent sequence-number is reported as 1; an explicit value of 1 and a missing value
    // therefore look the same to callers.
    if (this.sequenceNumber == null) {
      return 1L;
    } else {
      return this.sequenceNumber;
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
