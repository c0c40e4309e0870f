package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements follow the propOrder sequence, after the required documentation element. All numeric
 * fields are primitives with no initializers. A missing element therefore reads as 0 or 0.0 and is
 * always marshalled, so absent and zero are the same.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "minPollingInterval",
    "maxPollsPerMinute",
    "maxDelayFactor",
    "upstreamOffset",
    "minPollingTimeout"
})
public class Polling_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // No unit or range is checked here. A zero or negative value passes through unchanged.
    @XmlElement(name = "min-polling-interval", namespace = "urn:X-quest.com:glue/config/1.5")
    protected long minPollingInterval;
    @XmlElement(name = "max-polls-per-minute", namespace = "urn:X-quest.com:glue/config/1.5")
    protected long maxPollsPerMinute;
    // Parsed from xs:double text, so forms like 1.5 or 1E2 are accepted. NaN and INF are also
    // valid xs:double forms.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.5")
    protected double maxDelayFactor;
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.5")
    protected double upstreamOffset;
    // Unlike the two long fields above, this is an int and cannot hold a value above 2147483647.
    @XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.5")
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
