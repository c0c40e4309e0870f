package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *       	Defines the FG data collector.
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
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}fast-mode" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="method-name" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;pattern value="[a-zA-Z0-9_]*"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.3}CollectorIntervalUnits" />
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
public class Collector
    implements Serializable
{

    // fast-mode is optional, so null means the element was not present.
    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected FastMode fastMode;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The schema limits method-name to [a-zA-Z0-9_]*, which also allows the empty string.
    // Enforcement happens only under schema validation.
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // Because value is a primitive long, a missing attribute leaves it at 0, which cannot be told
    // apart from an explicit 0. This value is read together with unit to give an interval.
    @XmlAttribute(name = "value", required = true)
    protected long value;
    // This is null when unit is missing, even though the attribute is required; there is no
    // fallback unit.
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_3 unit;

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

}
