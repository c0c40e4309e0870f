package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}fast-mode" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="method-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.9}collector-interval-units" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fastMode"
})
public class Collector implements Serializable
{

    // Optional element; null when the collector has no fast-mode child, so callers must check
    // before use.
    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
    protected FastMode fastMode;
    // The required flags here are not enforced by these setters; a null set here is kept and only
    // a schema-validating marshaller would reject it.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // Held as a string, not a number; any parsing of the interval value against the unit happens
    // elsewhere.
    @XmlAttribute(name = "value", required = true)
    protected String value;
    // Paired with value: the unit says how value is read, so the two are changed together.
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_9 unit;

    /**
     * Gets the value of the fastMode property.
     *
     * @return
     *     possible object is
     *     {@link FastMode }
     *
     */
    public FastMode getFastMode() {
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

}
