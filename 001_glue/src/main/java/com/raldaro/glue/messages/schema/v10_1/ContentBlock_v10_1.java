package com.raldaro.glue.messages.schema.v10_1;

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
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/10.1")
@XmlSeeAlso({
    // JAXB only binds subclasses it can reach; a new concrete block type must be listed here or in
    // a subclass's list, or it cannot be read or written.
    DownstreamContentBlock_v10_1 .class,
    UpstreamContentBlock_v10_1 .class
})
public abstract class ContentBlock_v10_1 implements Serializable, IContentBlock {

  // Required attributes are checked by schema validation, not by this class; a null msgid still
  // marshals, just without the attribute.
  @XmlAttribute(required = true)
  @XmlJavaTypeAdapter(Adapter1 .class)
  protected UUID msgid;
  @XmlAttribute(name = "response-to")
  @XmlJavaTypeAdapter(Adapter1 .class)
  protected UUID responseTo;
  // A primitive long, so a missing attribute reads as 0 and cannot be told apart from an explicit
  // 0.
  @XmlAttribute(name = "sequence-key", required = true)
  protected long sequenceKey;
  // Boxed so that an absent attribute stays null and is left out on output, unlike sequenceKey.
  @XmlAttribute(name = "sequence-number")
  protected Long sequenceNumber;

  /**
   * Gets the value of the message id attribute.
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
   * Sets the value of the message id attribute.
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
   * Gets the value of the response to attribute.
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
   * Sets the value of the response to attribute.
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
   * Gets the value of the sequence key attribute.
   * 
   */
  @Override
  public long getSequenceKey() {
    return sequenceKey;
  }

  /**
   * Sets the value of the sequence key attribute.
   * 
   */
  @Override
  public void setSequenceKey(long value) {
    this.sequenceKey = value;
  }

  /**
   * Gets the value of the sequence number attribute.
   * 
   * @return
   *     the sequence number, or 1 when the attribute is not set
   *     
   */
  @Override
  public long getSequenceNumber() {
	// An absent sequence number means 1, so a block with no attribute and one with
	// sequence-number="1" read the same. The setter still stores null, so marshalling omits the
	// attribute.
	if (sequenceNumber == null) {
	  return 1L;
	}
    return sequenceNumber;
  }

  /**
   * Sets the value of the sequence number attribute.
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
