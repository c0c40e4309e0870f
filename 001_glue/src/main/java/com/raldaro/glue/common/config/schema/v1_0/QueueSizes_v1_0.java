package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same shape as the 1.2 QueueSizes, but bound to the 1.0 namespace and the 1.0 Queue type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.0", propOrder = {
        "documentation",
        "upstream",
        "downstream"
})
public class QueueSizes_v1_0
        implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected String documentation;
    // Required in the schema, but left null when missing unless validation is enabled.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected Queue_v1_0 upstream;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected Queue_v1_0 downstream;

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
     * {@link Queue_v1_0 }
     */
    public Queue_v1_0 getUpstream() {
        // May be null when the element is absent; check before use.
        return upstream;
    }

    /**
     * Sets the value of the upstream property.
     *
     * @param value allowed object is
     * {@link Queue_v1_0 }
     */
    public void setUpstream(Queue_v1_0 value) {
        this.upstream = value;
    }

    /**
     * Gets the value of the downstream property.
     *
     * @return possible object is
     * {@link Queue_v1_0 }
     */
    public Queue_v1_0 getDownstream() {
        return downstream;
    }

    /**
     * Sets the value of the downstream property.
     *
     * @param value allowed object is
     * {@link Queue_v1_0 }
     */
    public void setDownstream(Queue_v1_0 value) {
        this.downstream = value;
    }

}
