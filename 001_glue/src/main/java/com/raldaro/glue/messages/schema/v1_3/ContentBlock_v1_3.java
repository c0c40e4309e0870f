package com.raldaro.glue.messages.schema.v1_3;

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
 *         ContentBlock (abstract)
 *         
 *         ContentBlock is the basic unit of transfer from/to a Bridge.
 *         
 *         Each ContentBlock uniquely identifies itself, and it's purpose using
 *         the general mechanisms defined here.
 *       
 * 
 * <p>ContentBlock クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="ContentBlock">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="msgid" use="required" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="response-to" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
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
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/1.3")
@XmlSeeAlso({
    // Lists the subclasses so that JAXB knows them when it binds this abstract base.
    UpstreamContentBlock_v1_3 .class,
    DownstreamContentBlock_v1_3 .class
})
public abstract class ContentBlock_v1_3
    implements Serializable, IContentBlock
{

    // The msgid is required; null is not rejected here, and the attribute is simply left out when
    // marshalled.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID msgid;
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID responseTo;
    // A primitive long, so an unset key marshals as 0 instead of being left out.
    @XmlAttribute(name = "sequence-key", required = true)
    protected long sequenceKey;
    // Boxed so that an absent sequence-number can be told apart from one that is set.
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
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public long getSequenceNumber() {
        // A missing sequence-number reads as 1, so a message without one counts as the first in
        // its sequence; callers cannot tell an absent value from an explicit 1.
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
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

}
