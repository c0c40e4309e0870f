package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClockSync complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ClockSync">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *   &lt;/sequence>
 *   &lt;attribute name="max-allowed-variation" type="{http://www.w3.org/2001/XMLSchema}int" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation"
})
public class ClockSync_v1_1 implements Serializable {

	// Field access means JAXB reads and writes this field directly, bypassing the setter.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// Boxed Integer so that an absent attribute stays null rather than becoming 0; callers must
	// handle null before unboxing.
	@XmlAttribute(name = "max-allowed-variation")
	protected Integer maxAllowedVariation;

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
	 * Gets the value of the maxAllowedVariation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *     
	 */
	public Integer getMaxAllowedVariation() {
		// Returns null when the attribute was absent; unboxing it straight into an int throws
		// NullPointerException.
		return maxAllowedVariation;
	}

	/**
	 * Sets the value of the maxAllowedVariation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *     
	 */
	public void setMaxAllowedVariation(Integer value) {
		this.maxAllowedVariation = value;
	}

}
