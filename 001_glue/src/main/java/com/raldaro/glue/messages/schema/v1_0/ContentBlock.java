package com.raldaro.glue.messages.schema.v1_0;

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
 * <p>Java class for ContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ContentBlock">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="msgid" use="required" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="response-to" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // Listing the subclasses lets JAXB know the concrete content block types when this abstract
    // class is the declared type.
    DownstreamContentBlock.class,
    UpstreamContentBlock.class
})
public abstract class ContentBlock
    implements Serializable, IContentBlock
{

    // Every content block carries msgid, and any response-to value is matched against it. The
    // required flag does not stop a null from being set.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID msgid;
    // Null when the block is not a reply. Adapter1 handles the UUID string form.
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID responseTo;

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

}
