package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumericPropertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    // Listing the subclasses lets a JAXB context built from this abstract type also bind
    // IntegerProperty and FloatProperty.
    IntegerProperty.class,
    FloatProperty.class
})
public abstract class NumericPropertyType
    extends AbstractPropertyType
    implements Serializable
{

    // All five flags are optional Booleans whose getters turn null into false, so an absent
    // attribute and an explicit false read the same; only the raw field tells them apart.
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
        // Unset means not encrypted.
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
        // Unset means no greater-or-equal-zero rule.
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
        // Unset means no equal-zero rule.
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
        // Unset means no not-equal-zero rule.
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
        // Unset means no less-or-equal-zero rule.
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

    // Left abstract so each numeric subclass must dispatch to its own visit overload.
    @Override
    public abstract void accept(Visitor v);

}
