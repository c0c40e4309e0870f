package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.8}collector-intervalUnits" />
 *       &lt;attribute name="max-count" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class FastMode
    implements Serializable
{

    /**
     * Held as a string, not a number, so any numeric reading of the interval value is left to the
     * caller.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * Required, yet may be null until set, since the enum field has no fallback.
     */
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_8 unit;
    /**
     * A primitive int, so an unset or missing max-count reads as 0 rather than null and cannot be
     * told apart from an explicit 0.
     */
    @XmlAttribute(name = "max-count", required = true)
    protected int maxCount;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link CollectorIntervalUnits_v1_8 }
     *     
     */
    public CollectorIntervalUnits_v1_8 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_8 }
     *     
     */
    public void setUnit(CollectorIntervalUnits_v1_8 value) {
        this.unit = value;
    }

    /**
     * Gets the value of the maxCount property.
     * 
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Sets the value of the maxCount property.
     * 
     */
    public void setMaxCount(int value) {
        this.maxCount = value;
    }

}
