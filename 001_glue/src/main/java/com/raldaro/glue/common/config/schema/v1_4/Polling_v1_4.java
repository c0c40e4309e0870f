package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so the getters and setters are not used when reading or writing
 * XML. Elements are written in propOrder order, and reordering that list changes the output
 * sequence the schema expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.4", propOrder = {
    "documentation",
    "minPollingInterval",
    "maxPollsPerMinute",
    "maxDelayFactor",
    "upstreamOffset",
    "minPollingTimeout"
})
public class Polling_v1_4
    implements Serializable
{

    // The field is marked required, but that only affects schema generation and validation.
    // Without validation, a missing element leaves null.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.4", required = true)
    protected String documentation;
    // Primitive fields cannot tell an absent element from zero. A missing min-polling-interval
    // reads back as 0, and 0 is still written out on marshal.
    @XmlElement(name = "min-polling-interval", namespace = "urn:X-quest.com:glue/config/1.4")
    protected long minPollingInterval;
    @XmlElement(name = "max-polls-per-minute", namespace = "urn:X-quest.com:glue/config/1.4")
    protected long maxPollsPerMinute;
    // A missing element leaves 0.0 here, just as with the long fields.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.4")
    protected double maxDelayFactor;
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.4")
    protected double upstreamOffset;
    // An int element whose value falls outside the int range fails to convert rather than
    // wrapping.
    @XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.4")
    protected int minPollingTimeout;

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
     * Gets the value of the minPollingInterval property.
     * 
     */
    public long getMinPollingInterval() {
        return minPollingInterval;
    }

    /**
     * Sets the value of the minPollingInterval property.
     * 
     */
    public void setMinPollingInterval(long value) {
        this.minPollingInterval = value;
    }

    /**
     * Gets the value of the maxPollsPerMinute property.
     * 
     */
    public long getMaxPollsPerMinute() {
        return maxPollsPerMinute;
    }

    /**
     * Sets the value of the maxPollsPerMinute property.
     * 
     */
    public void setMaxPollsPerMinute(long value) {
        this.maxPollsPerMinute = value;
    }

    /**
     * Gets the value of the maxDelayFactor property.
     * 
     */
    public double getMaxDelayFactor() {
        return maxDelayFactor;
    }

    /**
     * Sets the value of the maxDelayFactor property.
     * 
     */
    public void setMaxDelayFactor(double value) {
        this.maxDelayFactor = value;
    }

    /**
     * Gets the value of the upstreamOffset property.
     * 
     */
    public double getUpstreamOffset() {
        return upstreamOffset;
    }

    /**
     * Sets the value of the upstreamOffset property.
     * 
     */
    public void setUpstreamOffset(double value) {
        this.upstreamOffset = value;
    }

    /**
     * Gets the value of the minPollingTimeout property.
     * 
     */
    public int getMinPollingTimeout() {
        return minPollingTimeout;
    }

    /**
     * Sets the value of the minPollingTimeout property.
     * 
     */
    public void setMinPollingTimeout(int value) {
        this.minPollingTimeout = value;
    }

}
