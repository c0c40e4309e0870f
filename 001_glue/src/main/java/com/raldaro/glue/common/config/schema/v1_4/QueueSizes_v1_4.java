package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This groups three Queue_v1_4 limits under fixed element names. Reordering propOrder changes the
 * element sequence that is written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {
    "documentation",
    "upstream",
    "upstreamVerified",
    "downstream"
})
public class QueueSizes_v1_4
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected String documentation;
    // The field is required in the schema, yet it stays null when the element is absent and no
    // validation runs. Callers must check for null before reading the queue limits.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected Queue_v1_4 upstream;
    // The upstream-verified element holds a queue separate from upstream, with its own three
    // limits.
    @XmlElement(name = "upstream-verified", namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected Queue_v1_4 upstreamVerified;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected Queue_v1_4 downstream;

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
     *     {@link Queue_v1_4 }
     *     
     */
    public Queue_v1_4 getUpstream() {
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_4 }
     *     
     */
    public void setUpstream(Queue_v1_4 value) {
        this.upstream = value;
    }

    /**
     * Gets the value of the upstreamVerified property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_4 }
     *     
     */
    public Queue_v1_4 getUpstreamVerified() {
        return upstreamVerified;
    }

    /**
     * Sets the value of the upstreamVerified property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_4 }
     *     
     */
    public void setUpstreamVerified(Queue_v1_4 value) {
        this.upstreamVerified = value;
    }

    /**
     * Gets the value of the downstream property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_4 }
     *     
     */
    public Queue_v1_4 getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_4 }
     *     
     */
    public void setDownstream(Queue_v1_4 value) {
        this.downstream = value;
    }

}
