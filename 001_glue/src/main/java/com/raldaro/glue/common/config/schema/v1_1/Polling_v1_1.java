package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Polling complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Polling">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}initial"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}growth-rate"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}max-delay-factor"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}upstream-offset"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}min-polling-timeout"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Polling", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation",
    "initial",
    "growthRate",
    "maxDelayFactor",
    "upstreamOffset",
    "minPollingTimeout"
})
public class Polling_v1_1 implements Serializable {

	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// Primitive doubles default to 0.0 when an element is missing, so absence cannot be told apart
	// from an explicit zero.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1")
	protected double initial;
	// No range is enforced here; 0 or negative values pass through unchanged.
	@XmlElement(name = "growth-rate", namespace = "urn:X-quest.com:glue/config/1.1")
	protected double growthRate;
	@XmlElement(name = "max-delay-factor", namespace = "urn:X-quest.com:glue/config/1.1")
	protected double maxDelayFactor;
	@XmlElement(name = "upstream-offset", namespace = "urn:X-quest.com:glue/config/1.1")
	protected double upstreamOffset;
	// Primitive int; a missing element reads as 0.
	@XmlElement(name = "min-polling-timeout", namespace = "urn:X-quest.com:glue/config/1.1")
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
	 * Gets the value of the initial property.
	 * 
	 */
	public double getInitial() {
		// Returns 0.0 if the document omitted the element.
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

	/**
	 * Gets the value of the minPollingTimeout property.
	 * 
	 */
	public int getMinPollingTimeout() {
		// Returns 0 if the document omitted the element.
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
