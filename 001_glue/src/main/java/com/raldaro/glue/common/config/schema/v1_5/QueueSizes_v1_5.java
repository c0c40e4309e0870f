package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds three separate queue settings that must appear in the order upstream, upstream-verified,
 * downstream, after documentation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "upstream",
    "upstreamVerified",
    "downstream"
})
public class QueueSizes_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // required is not enforced by the unmarshaller without schema validation, so any of the three
    // getters can return null for an incomplete document. Callers must check before reading
    // limits.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected Queue_v1_5 upstream;
    // The XML name is fixed here. Renaming the field keeps the accepted documents, but changing
    // this name does not.
    @XmlElement(name = "upstream-verified", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected Queue_v1_5 upstreamVerified;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected Queue_v1_5 downstream;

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
     *     {@link Queue_v1_5 }
     *     
     */
    public Queue_v1_5 getUpstream() {
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_5 }
     *     
     */
    public void setUpstream(Queue_v1_5 value) {
        // Stores the reference as given. The same Queue_v1_5 passed to two setters is shared, so a
        // change through one shows in both.
        this.upstream = value;
    }

    /**
     * Gets the value of the upstreamVerified property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_5 }
     *     
     */
    public Queue_v1_5 getUpstreamVerified() {
        return upstreamVerified;
    }

    /**
     * Sets the value of the upstreamVerified property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_5 }
     *     
     */
    public void setUpstreamVerified(Queue_v1_5 value) {
        this.upstreamVerified = value;
    }

    /**
     * Gets the value of the downstream property.
     * 
     * @return
     *     possible object is
     *     {@link Queue_v1_5 }
     *     
     */
    public Queue_v1_5 getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     * 
     * @param value
     *     allowed object is
     *     {@link Queue_v1_5 }
     *     
     */
    public void setDownstream(Queue_v1_5 value) {
        this.downstream = value;
    }

}
