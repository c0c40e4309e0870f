package com.raldaro.glue.core.agent.simulator.schema.v1_0;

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
 *     &lt;extension base="{urn:X-quest.com:glue/simulator/1.0}abstractModelItem">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Identity
    implements Serializable
{

    /**
     * Unlike Observation, a missing unit here stays null; no "count" default is applied.
     */
    @XmlAttribute(name = "unit")
    protected String unit;
    /**
     * Marked required for the schema, but nothing here enforces it, so an object built in code may
     * hold null until it is marshalled.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * Required in the schema, like name, yet nothing in this class rejects null for it.
     */
    @XmlAttribute(name = "type", required = true)
    protected String type;
    /**
     * Boxed so that an absent attribute can be told apart from an explicit false; the getter hides
     * that difference.
     */
    @XmlAttribute(name = "isComplex")
    protected Boolean isComplex;

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        // Gives null when the attribute was absent from the XML.
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnit(String value) {
        // Passing null leaves the unit attribute out when marshalled; the text is stored as given,
        // unchecked.
        this.unit = value;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the isComplex property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsComplex() {
        // A missing isComplex attribute reads as false, so callers never see null from this
        // getter.
        if (isComplex == null) {
            return false;
        } else {
            // Unboxing happens only on this branch, where the field is known to be non-null.
            return isComplex;
        }
    }

    /**
     * Sets the value of the isComplex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsComplex(Boolean value) {
        // Passing null returns the field to the absent state: the attribute is not written and the
        // getter reports false.
        this.isComplex = value;
    }

}
