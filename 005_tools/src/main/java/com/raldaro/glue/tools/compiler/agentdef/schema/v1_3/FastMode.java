package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Agent description for fast mode.
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.3}CollectorIntervalUnits" />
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
     * Primitive long, so an absent attribute reads back as 0 rather than null; the schema marks it
     * required, but the binding itself does not enforce that on unmarshal.
     */
    @XmlAttribute(name = "value", required = true)
    protected long value;
    /**
     * The interval unit for value; it may be null when built in code, since only the schema, not
     * this field, requires it.
     */
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_3 unit;
    /**
     * Primitive int, so 0 is indistinguishable from a missing max-count attribute once the object
     * is bound.
     */
    @XmlAttribute(name = "max-count", required = true)
    protected int maxCount;

    /**
     * Gets the value of the value property.
     * 
     */
    public long getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link CollectorIntervalUnits_v1_3 }
     *     
     */
    public CollectorIntervalUnits_v1_3 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_3 }
     *     
     */
    public void setUnit(CollectorIntervalUnits_v1_3 value) {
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
