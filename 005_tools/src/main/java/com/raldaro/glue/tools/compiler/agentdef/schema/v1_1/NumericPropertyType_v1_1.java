package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumericPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NumericPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.1}AbstractPropertyType">
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
@XmlSeeAlso({
    // Registers the concrete numeric types for polymorphic binding through this base.
    IntegerProperty_v1_1 .class,
    FloatProperty_v1_1 .class
})
public abstract class NumericPropertyType_v1_1 extends AbstractPropertyType_v1_1
    implements Serializable
{

    // Each zero-comparison flag is stored separately as a nullable Boolean; nothing here stops
    // contradictory combinations such as equalZero with notEqualZero.
    @XmlAttribute(name = "gtEqualZero")
    protected Boolean gtEqualZero;
    @XmlAttribute(name = "equalZero")
    protected Boolean equalZero;
    @XmlAttribute(name = "notEqualZero")
    protected Boolean notEqualZero;
    @XmlAttribute(name = "ltEqualZero")
    protected Boolean ltEqualZero;
    // Separate from CharacterPropertyType's encrypted, as both extend AbstractPropertyType
    // independently.
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the gtEqualZero property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isGtEqualZero()
    {
        // Absent attribute reads as false, the schema default.
        if (gtEqualZero == null)
        {
            return false;
        }
        else
        {
            return gtEqualZero;
        }
    }

    /**
     * Sets the value of the gtEqualZero property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGtEqualZero(Boolean value)
    {
        this.gtEqualZero = value;
    }

    /**
     * Gets the value of the equalZero property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEqualZero()
    {
        // Absent attribute reads as false.
        if (equalZero == null)
        {
            return false;
        }
        else
        {
            return equalZero;
        }
    }

    /**
     * Sets the value of the equalZero property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEqualZero(Boolean value)
    {
        this.equalZero = value;
    }

    /**
     * Gets the value of the notEqualZero property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNotEqualZero()
    {
        // Absent attribute reads as false.
        if (notEqualZero == null)
        {
            return false;
        }
        else
        {
            return notEqualZero;
        }
    }

    /**
     * Sets the value of the notEqualZero property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNotEqualZero(Boolean value)
    {
        this.notEqualZero = value;
    }

    /**
     * Gets the value of the ltEqualZero property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isLtEqualZero()
    {
        // Absent attribute reads as false.
        if (ltEqualZero == null)
        {
            return false;
        }
        else
        {
            return ltEqualZero;
        }
    }

    /**
     * Sets the value of the ltEqualZero property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLtEqualZero(Boolean value)
    {
        this.ltEqualZero = value;
    }

    /**
     * Gets the value of the encrypted property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEncrypted()
    {
        // Absent attribute reads as false, so only an explicit true marks the value encrypted.
        if (encrypted == null)
        {
            return false;
        }
        else
        {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEncrypted(Boolean value)
    {
        this.encrypted = value;
    }

}
