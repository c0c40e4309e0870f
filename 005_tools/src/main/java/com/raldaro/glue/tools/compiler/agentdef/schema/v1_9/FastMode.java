package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.9}collector-interval-units" />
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
public class FastMode implements Serializable
{

    /**
     * Interval amount as text, read together with unit like the matching fields of Collector.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_9 unit;
    /**
     * A primitive int, so an absent attribute leaves 0 rather than null and cannot be told apart
     * from an explicit zero.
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
     *     {@link CollectorIntervalUnits_v1_9 }
     *
     */
    public CollectorIntervalUnits_v1_9 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_9 }
     *
     */
    public void setUnit(CollectorIntervalUnits_v1_9 value) {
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
