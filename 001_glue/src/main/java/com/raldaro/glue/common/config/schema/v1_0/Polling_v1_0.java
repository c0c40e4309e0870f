package com.raldaro.glue.common.config.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The 1.0 polling layout uses initial and growth-rate, where 1.2 uses interval and rate limits
 * instead.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.0", propOrder = {
        "documentation",
        "initial",
        "growthRate",
        "maxDelayFactor",
        "upstreamOffset"
})
public class Polling_v1_0
        implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0", required = true)
    protected String documentation;
    // As a primitive, an absent element reads as 0.0, the same as an explicit zero.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.0")
    protected double initial;
    // Defaults to 0.0 when the element is absent.
    @XmlElement(name = "growth-rate", namespace = "urn:X-quest.com:glue/config/1.0")
    protected double growthRate;
    // Shares its element name with the 1.2 layout, but lives in the 1.0 namespace.
    @XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.0")
    protected double maxDelayFactor;
    @XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.0")
    protected double upstreamOffset;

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
     * Gets the value of the initial property.
     *
     */
    public double getInitial() {
        return initial;
    }

    /**
     * Sets the value of the initial property.
     *
     */
    public void setInitial(double value) {
        this.initial = value;
    }

    /**
     * Gets the value of the growthRate property.
     *
     */
    public double getGrowthRate() {
        return growthRate;
    }

    /**
     * Sets the value of the growthRate property.
     *
     */
    public void setGrowthRate(double value) {
        this.growthRate = value;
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

}
