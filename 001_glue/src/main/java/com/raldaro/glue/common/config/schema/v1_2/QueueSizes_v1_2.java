package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups the limits for both directions; both queues are declared required and share the Queue
 * type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "upstream",
    "downstream"
})
public class QueueSizes_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // Stays null when the element is absent unless schema validation is on, so callers must check
    // for null.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected Queue_v1_2 upstream;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected Queue_v1_2 downstream;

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
     *     {@link Queue_v1_2 }
     *     
     */
    public Queue_v1_2 getUpstream() {
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_2 }
     *     
     */
    public void setUpstream(Queue_v1_2 value) {
        this.upstream = value;
    }

    /**
     * Gets the value of the downstream property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_2 }
     *     
     */
    public Queue_v1_2 getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_2 }
     *     
     */
    public void setDownstream(Queue_v1_2 value) {
        this.downstream = value;
    }

}
