package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element names are hyphenated, so renaming a Java field does not change the XML, but propOrder
 * still uses the Java field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "minPollingInterval",
    "maxPollsPerMinute",
    "maxDelayFactor",
    "upstreamOffset",
    "minPollingTimeout"
})
public class Polling_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // Primitive field, so an absent element reads back as zero. Callers cannot tell a missing
    // value from an explicit zero.
    @XmlElement(name = "min-polling-interval", namespace = "urn:X-quest.com:glue/config/1.2")
    protected long minPollingInterval;
    @XmlElement(name = "max-polls-per-minute", namespace = "urn:X-quest.com:glue/config/1.2")
    protected long maxPollsPerMinute;
    // Fractional value bound as a double; absent means 0.0.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.2")
    protected double maxDelayFactor;
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.2")
    protected double upstreamOffset;
    // Unlike the long fields above, this one is an int, so values above Integer.MAX_VALUE fail to
    // bind.
    @XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.2")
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
