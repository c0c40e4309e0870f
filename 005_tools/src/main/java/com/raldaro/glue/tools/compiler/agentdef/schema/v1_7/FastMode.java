package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * FastMode defines the interval value, min/sec/hour/day and the number of times that interval will be used 
 * before returning to the interval value defined in the collector.
 * The combination of the unit, value and max-count are used to implement the "fast" mode of the collectors. 
 * Collectors can be collected at < the regular level for a defined number of instances. This is done per collector per service per technology.
 * <p>Java class for fast-mode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="fast-mode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.7}collector-intervals-units" />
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
     * The interval is kept as a string, so no numeric range is enforced here. Any parsing happens
     * wherever the value is read.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * The unit applies to value, and the two are only meaningful together.
     */
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_7 unit;
    /**
     * This is a primitive int, so an instance that never had it set reads as 0 and cannot be told
     * apart from an explicit 0.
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
     *     {@link CollectorIntervalUnits_v1_7 }
     *     
     */
    public CollectorIntervalUnits_v1_7 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_7 }
     *     
     */
    public void setUnit(CollectorIntervalUnits_v1_7 value) {
        this.unit = value;
    }

    /**
     * Gets the value of the maxCount property.
     * 
     */
    public int getMaxCount() {
        // Returns 0 when the attribute was never set.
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
