package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An anonymous type, bound only where an enclosing element declares it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"fastMode"})
public class Collector implements Serializable {

    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
    protected FastMode fastMode;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // The interval value is kept as text and is not parsed here; unit gives its scale.
    @XmlAttribute(name = "value", required = true)
    protected String value;
    // Bound to an enum. An attribute text that matches no constant unmarshals as null rather than
    // failing.
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_8 unit;

    /**
     * Gets the value of the fastMode property.
     *
     * @return possible object is {@link FastMode }
     */
    public FastMode getFastMode() {
        // Optional element; null when no fast-mode is given.
        return fastMode;
    }

    /**
     * Sets the value of the fastMode property.
     */
    public void setFastMode(FastMode value) {
        this.fastMode = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the methodName property.
     *
     * @return possible object is {@link String }
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Sets the value of the methodName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setMethodName(String value) {
        this.methodName = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     *
     * @return possible object is {@link CollectorIntervalUnits_v1_8 }
     */
    public CollectorIntervalUnits_v1_8 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value allowed object is {@link CollectorIntervalUnits_v1_8 }
     */
    public void setUnit(CollectorIntervalUnits_v1_8 value) {
        this.unit = value;
    }

}
