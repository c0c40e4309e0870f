package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueueSizes complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation",
    "upstream",
    "downstream"
})
public class QueueSizes_v1_3
    implements Serializable
{

    // Required by the schema; it may still be null without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // The upstream and downstream queues are separate objects, each with its own limits, and
    // either may be null when the document omits it and validation is off.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected Queue_v1_3 upstream;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected Queue_v1_3 downstream;

    /**
     * Gets the value of the documentation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the upstream property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_3 }
     *     
     */
    public Queue_v1_3 getUpstream() {
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_3 }
     *     
     */
    public void setUpstream(Queue_v1_3 value) {
        // This stores the reference as given, so later changes to the passed queue are seen
        // through this object.
        this.upstream = value;
    }

    /**
     * Gets the value of the downstream property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_3 }
     *     
     */
    public Queue_v1_3 getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_3 }
     *     
     */
    public void setDownstream(Queue_v1_3 value) {
        this.downstream = value;
    }

}
