package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One collector with a fixed interval and an optional fast-mode element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fastMode"
})
public class Collector
    implements Serializable
{

    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected FastMode fastMode;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // A primitive long, so it can never be null; if the attribute is missing it stays 0.
    @XmlAttribute(name = "value", required = true)
    protected long value;
    // The unit gives the meaning of value; the two must be read together.
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_6 unit;

    /**
     * Gets the value of the fastMode property.
     * 
     * @return
     *     possible object is
     *     {@link FastMode }
     *     
     */
    public FastMode getFastMode() {
        // Returns null when there is no fast-mode element.
        return fastMode;
    }

    /**
     * Sets the value of the fastMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link FastMode }
     *     
     */
    public void setFastMode(FastMode value) {
        this.fastMode = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the methodName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Sets the value of the methodName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMethodName(String value) {
        this.methodName = value;
    }

    /**
     * Gets the value of the value property.
     * 
     */
    public long getValue() {
        // Returns 0 when the attribute was missing, since the field is primitive.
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
     *     {@link CollectorIntervalUnits_v1_6 }
     *     
     */
    public CollectorIntervalUnits_v1_6 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_6 }
     *     
     */
    public void setUnit(CollectorIntervalUnits_v1_6 value) {
        this.unit = value;
    }

}
