package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds one queue limit set for each direction, written in the order documentation, upstream,
 * downstream.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
        "documentation",
        "upstream",
        "upstreamVerified",
        "downstream"
})
public class QueueSizes
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // Upstream and downstream share the same Queue type, so both take the same three attributes.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected Queue upstream;
    // The queue of verified submissions sits between upstream and downstream in the document.
    @XmlElement(name = "upstream-verified", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected Queue upstreamVerified;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected Queue downstream;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the upstream property.
     *
     * @return possible object is
     * {@link Queue }
     */
    public Queue getUpstream() {
        // Null when the element is absent from the file; callers should check before reading the
        // limits.
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     *
     * @param value allowed object is
     * {@link Queue }
     */
    public void setUpstream(Queue value) {
        this.upstream = value;
    }

    /**
     * Gets the value of the upstreamVerified property.
     *
     * @return possible object is
     * {@link Queue }
     */
    public Queue getUpstreamVerified() {
        return upstreamVerified;
    }

    /**
     * Sets the value of the upstreamVerified property.
     *
     * @param value allowed object is
     * {@link Queue }
     */
    public void setUpstreamVerified(Queue value) {
        this.upstreamVerified = value;
    }

    /**
     * Gets the value of the downstream property.
     *
     * @return possible object is
     * {@link Queue }
     */
    public Queue getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     *
     * @param value allowed object is
     * {@link Queue }
     */
    public void setDownstream(Queue value) {
        this.downstream = value;
    }

}
