package com.raldaro.glue.messages.schema.v6;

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
 * Shared message identity fields for version 6 blocks, all mapped as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/6")
@XmlSeeAlso({ DownstreamContentBlock_v6.class, UpstreamContentBlock_v6.class })
public abstract class ContentBlock_v6
	implements Serializable, IContentBlock
{
	

    // Adapter1 handles UUID text conversion; msgid is required by the schema even though the field
    // may be null in memory.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
	protected UUID msgid;
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1.class)
	protected UUID responseTo;
    // Primitive long, so an absent attribute reads as 0 rather than null.
    @XmlAttribute(name = "sequence-key", required = true)
	protected long sequenceKey;
    // Boxed so that absence can be told apart from an explicit value.
    @XmlAttribute(name = "sequence-number")
	protected Long sequenceNumber;

	/**
	 * Gets the value of the msgid property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link UUID }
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
	 *            allowed object is
	 *            {@link UUID }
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
	 *         possible object is
	 *         {@link UUID }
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
	 *            allowed object is
	 *            {@link UUID }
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
	 * Gets the value of the sequenceNumber property, or 1 when it is not set.
	 * 
	 */
	@Override
	public long getSequenceNumber() {
        // An unset sequence number reads as 1, so a block without the attribute behaves as the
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
	 * @param value
	 *            allowed object is
	 *            {@link Long }
	 * 
	 */
	@Override
	public void setSequenceNumber(Long value) {
		this.sequenceNumber = value;
	}

}
