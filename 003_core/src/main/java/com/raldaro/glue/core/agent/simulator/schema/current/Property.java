package com.raldaro.glue.core.agent.simulator.schema.current;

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
 *     &lt;extension base="{urn:X-quest.com:glue/simulator/1.2}abstractModelItem">
 *       &lt;attribute name="value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Property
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
     * Also marked required without being enforced; for a complex property it names the other
     * table.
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
     * Boxed for the same reason as isComplex; isIsMany hides the difference in the same way.
     */
    @XmlAttribute(name = "isMany")
    protected Boolean isMany;
    /**
     * Maps the hyphenated XML name "abstract-type", which is not a legal Java identifier.
     */
    @XmlAttribute(name = "abstract-type")
    protected String abstractType;
    /**
     * The literal value of a simple property; a complex property names another table in its type
     * and leaves this null.
     */
    @XmlAttribute(name = "value")
    protected String value;

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnit() {
        // Null when the attribute is absent; callers that need a unit must supply their own
        // default.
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
        // May be null for an object built in code, despite the required flag.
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
            // Unboxing cannot throw here, since the null case returned above.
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
        // Passing null restores the absent state, which isIsComplex then reads as false.
        this.isComplex = value;
    }

    /**
     * Gets the value of the isMany property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isIsMany() {
        // A missing isMany attribute reads as false, the same rule as isComplex.
        if (isMany == null) {
            return false;
        } else {
            return isMany;
        }
    }

    /**
     * Sets the value of the isMany property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMany(Boolean value) {
        // Passing null restores the absent state, which isIsMany then reads as false.
        this.isMany = value;
    }

    /**
     * Gets the value of the abstractType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAbstractType() {
        return abstractType;
    }

    /**
     * Sets the value of the abstractType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAbstractType(String value) {
        this.abstractType = value;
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
        // Null for a complex property and whenever the attribute is absent.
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

}
