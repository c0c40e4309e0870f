/*
 * Abstract base for 1.1 content blocks, holding two UUID attributes: msgid and an optional
 * response-to. Both are converted between text and UUID by Adapter1 during binding.
 */
package com.raldaro.glue.messages.schema.v1_1;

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
 * 
 * <pre>
 * &lt;complexType name="ContentBlock">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="msgid" use="required" type="{urn:X-quest.com:glue/messages/1.1}uuid" />
 *       &lt;attribute name="response-to" type="{urn:X-quest.com:glue/messages/1.1}uuid" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentBlock", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso(
{
    // Registers the downstream and upstream base classes with JAXB; since this class is abstract,
    // only concrete subclasses reachable this way can be created when reading.
    DownstreamContentBlock_v1_1.class,
    UpstreamContentBlock_v1_1.class
})
public abstract class ContentBlock_v1_1
    implements Serializable, IContentBlock
{

    // msgid is required by the schema, so every block needs one set before it is marshalled.
    // responseTo may stay null, in which case it is left out of the XML.
    @XmlAttribute(name = "msgid", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID msgid;
    @XmlAttribute(name = "response-to")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID responseTo;


    /**
     * @return msgid
     */
    public UUID getMsgid() {
        return msgid;
    }

    /**
     * @param value
     */
    public void setMsgid(UUID value) {
        this.msgid = value;
    }

    /**
     * @return responseTo
     */
    public UUID getResponseTo() {
        return responseTo;
    }

    /**
     * @param value
     */
    public void setResponseTo(UUID value) {
        this.responseTo = value;
    }

}
