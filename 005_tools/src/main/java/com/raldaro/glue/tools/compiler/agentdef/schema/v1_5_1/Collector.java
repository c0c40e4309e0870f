package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The Data Collection section of the agent def.Define which methods are used to
 * collect the data and prepare it for sending to Quest Middleware, for
 * processing.
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}fast-mode" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="method-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="unit" use="required" type="{urn:X-quest.com:glue/agent/definition/1.5.1}CollectorIntervalUnits" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fastMode" })
public class Collector implements Serializable {

    // fast-mode is optional, so this field may be null.
    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected FastMode fastMode;

    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;

    // This is a primitive long, so a missing value reads as 0 rather than null. Together with unit
    // it gives the collection interval, for example 30 with a unit of seconds.
    @XmlAttribute(name = "value", required = true)
    protected long value;

    // The unit is required by the schema but is null until it is set or read from a document.
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_5_1 unit;

    /**
     * Gets the value of the fastMode property.
     * 
     * @return possible object is {@link FastMode }
     * 
     */
    public FastMode getFastMode() {
        return fastMode;
    }

    /**
     * Sets the value of the fastMode property.
     * 
     * @param value allowed object is {@link FastMode }
     * 
     */
    public void setFastMode(FastMode value) {
        this.fastMode = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the methodName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Sets the value of the methodName property.
     * 
     * @param value allowed object is {@link String }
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
     * @return possible object is {@link CollectorIntervalUnits_v1_5_1 }
     * 
     */
    public CollectorIntervalUnits_v1_5_1 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value allowed object is {@link CollectorIntervalUnits_v1_5_1 }
     * 
     */
    public void setUnit(CollectorIntervalUnits_v1_5_1 value) {
        this.unit = value;
    }

}
