package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                 abstract Numeric agent property definition. 
 *             
 * 
 * <p>Java class for NumericPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NumericPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}AbstractPropertyType">
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
@XmlSeeAlso({
    // Lets the binding context know the concrete subclasses, since this abstract type cannot be
    // instantiated while unmarshalling.
    IntegerProperty_v1_3 .class,
    FloatProperty_v1_3 .class
})
public abstract class NumericPropertyType_v1_3
    extends AbstractPropertyType_v1_3
    implements Serializable
{

    // All five flags are boxed, so an absent attribute is null and each getter reads it as false.
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;
    @XmlAttribute(name = "gtEqualZero")
    protected Boolean gtEqualZero;
    @XmlAttribute(name = "equalZero")
    protected Boolean equalZero;
    @XmlAttribute(name = "notEqualZero")
    protected Boolean notEqualZero;
    @XmlAttribute(name = "ltEqualZero")
    protected Boolean ltEqualZero;

    /**
     * Gets the value of the encrypted property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isEncrypted() {
        // A missing encrypted attribute is read as false.
        if (encrypted == null) {
            return false;
        } else {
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
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

    /**
     * Gets the value of the gtEqualZero property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isGtEqualZero() {
        // A missing gtEqualZero is read as false; nothing here checks that the zero-comparison
        // flags are mutually consistent.
        if (gtEqualZero == null) {
            return false;
        } else {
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
    public void setGtEqualZero(Boolean value) {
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
    public boolean isEqualZero() {
        // A missing equalZero is read as false.
        if (equalZero == null) {
            return false;
        } else {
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
    public void setEqualZero(Boolean value) {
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
    public boolean isNotEqualZero() {
        // A missing notEqualZero is read as false.
        if (notEqualZero == null) {
            return false;
        } else {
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
    public void setNotEqualZero(Boolean value) {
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
    public boolean isLtEqualZero() {
        // A missing ltEqualZero is read as false.
        if (ltEqualZero == null) {
            return false;
        } else {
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
    public void setLtEqualZero(Boolean value) {
        this.ltEqualZero = value;
    }

}
