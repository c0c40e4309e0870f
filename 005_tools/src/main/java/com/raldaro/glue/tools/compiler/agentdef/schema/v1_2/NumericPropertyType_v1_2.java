package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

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
 * &lt;complexType name="NumericPropertyType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.2}AbstractPropertyType"&gt;
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
@XmlSeeAlso({
    // Listing the two concrete subclasses here lets a JAXB context built from this abstract type
    // also know the integer and float property classes, so instances of either can be unmarshalled
    // through a NumericPropertyType reference.
    IntegerProperty_v1_2.class,
    FloatProperty_v1_2.class
})
public abstract class NumericPropertyType_v1_2
    extends AbstractPropertyType_v1_2
    implements Serializable
{

    // Each attribute is held as a nullable Boolean so an attribute left out of the XML stays null
    // and is not written back on marshalling; the is-getters below hide that null as false.
    @XmlAttribute
    protected Boolean encrypted;
    // True, false and absent are three distinct stored states even though isGtEqualZero reports
    // absent and false alike.
    @XmlAttribute
    protected Boolean gtEqualZero;
    @XmlAttribute
    protected Boolean equalZero;
    @XmlAttribute
    protected Boolean notEqualZero;
    @XmlAttribute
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
        // An absent encrypted attribute reads as false, so callers can't tell "not set" from "set
        // to false" through this getter.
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
        // Passing null clears the attribute so it is omitted on marshalling, unlike passing
        // Boolean.FALSE, which writes encrypted="false".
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
        // Absent reads as false, the same as an explicit false.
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
        // Absent reads as false, the same as an explicit false.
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
        // Absent reads as false, the same as an explicit false.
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
        // Absent reads as false, the same as an explicit false.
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
