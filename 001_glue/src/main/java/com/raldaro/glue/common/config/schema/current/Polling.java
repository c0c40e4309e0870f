package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access binds the protected fields directly, so the getters and setters are bypassed during
 * reading and writing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
        "documentation",
        "minPollingInterval",
        "maxPollsPerMinute",
        "maxDelayFactor",
        "upstreamOffset",
        "minPollingTimeout"
})
public class Polling
        implements Serializable
{

    // Marked required in the schema, but JAXB does not enforce it by default, so a missing element
    // leaves this null.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // Primitive fields cannot tell an absent element from zero: a file without this element reads
    // as 0.
    @XmlElement(name = "min-polling-interval", namespace = "urn:X-quest.com:glue/config/1.6")
    protected long minPollingInterval;
    @XmlElement(name = "max-polls-per-minute", namespace = "urn:X-quest.com:glue/config/1.6")
    protected long maxPollsPerMinute;
    // Doubles default to 0.0 when the element is absent, like the long and int fields above.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.6")
    protected double maxDelayFactor;
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.6")
    protected double upstreamOffset;
    // Kept as int while the interval fields are long, so a value above 2147483647 will not fit
    // here.
    @XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.6")
    protected int minPollingTimeout;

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
     * Gets the value of the minPollingInterval property.
     */
    public long getMinPollingInterval() {
        return minPollingInterval;
    }

    /**
     * Sets the value of the minPollingInterval property.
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
