package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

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
 *         &lt;element name="fast-mode" type="{urn:X-quest.com:glue/agent/definition/1.7}FastMode" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="method-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.7}CollectorIntervalUnits" />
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

    // fast-mode is optional, so this may be null; the four attributes are required by the schema
    // but not checked in code.
    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected FastMode fastMode;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // The interval value is a String, and it is interpreted together with unit elsewhere.
    @XmlAttribute(name = "value", required = true)
    protected String value;
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_7 unit;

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

}
