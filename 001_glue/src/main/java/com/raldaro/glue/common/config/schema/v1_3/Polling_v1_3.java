package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Polling complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation",
    "minPollingInterval",
    "maxPollsPerMinute",
    "maxDelayFactor",
    "upstreamOffset",
    "minPollingTimeout"
})
public class Polling_v1_3
    implements Serializable
{

    // Marked required, but it is only enforced when schema validation is on.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // These elements have no declared default, so a missing element leaves the primitive at 0 or
    // 0.0, indistinguishable from an explicit zero.
    @XmlElement(name = "min-polling-interval", namespace = "urn:X-quest.com:glue/config/1.3")
    protected long minPollingInterval;
    // A value of 0 is kept as 0; nothing in this class rejects it, so any rate worked out from it
    // by dividing is left for the caller to guard.
    @XmlElement(name = "max-polls-per-minute", namespace = "urn:X-quest.com:glue/config/1.3")
    protected long maxPollsPerMinute;
    // A double accepts NaN and infinite values from the document; no range is enforced here.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.3")
    protected double maxDelayFactor;
    // Stored unchanged; this class applies no sign or range check.
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.3")
    protected double upstreamOffset;
    // Unlike the long intervals above, this is an int, so values beyond the int range will not
    // fit.
    @XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.3")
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
