package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClockSync complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ClockSync">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *       &lt;/sequence>
 *       &lt;attribute name="max-allowed-variation" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClockSync", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation" })
public class ClockSync implements Serializable {
    // This documentation element sits in the 1.2 config namespace, unlike the install classes.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // The value is held as an Integer so that an absent attribute stays null and can be told apart
    // from 0. The schema type is a signed int with no range restriction.
    @XmlAttribute(name = "max-allowed-variation")
    protected Integer maxAllowedVariation;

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
     * Gets the value of the maxAllowedVariation property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getMaxAllowedVariation() {
        // Returns null when the max-allowed-variation attribute is absent. Callers must handle
        // null before unboxing.
        return maxAllowedVariation;
    }

    /**
     * Sets the value of the maxAllowedVariation property.
     *
     * @param value allowed object is
     * {@link Integer }
     */
    public void setMaxAllowedVariation(Integer value) {
        this.maxAllowedVariation = value;
    }

}
