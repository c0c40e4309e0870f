package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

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
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}abstractPropertyType">
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
@XmlSeeAlso({
        // JAXB finds these subclasses only through this list; a new numeric property type must be
        // added here as well.
        IntegerProperty_v1_9.class,
        FloatProperty_v1_9.class
})
public abstract class NumericPropertyType_v1_9
        extends AbstractPropertyType_v1_9
        implements Serializable {

    // This duplicates the encrypted flag of the character property type because both extend the
    // abstract property type separately.
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;
    // The four zero-comparison flags are independent Booleans; nothing here stops several being
    // true at once.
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
     * @return possible object is {@link Boolean }
     */
    public boolean isEncrypted() {
        // An absent attribute reads as false, the schema default.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

    /**
     * Gets the value of the gtEqualZero property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isGtEqualZero() {
        // Every zero-comparison getter turns an absent attribute into false, so an unset flag is
        // never applied.
        if (gtEqualZero == null) {
            return false;
        } else {
            return gtEqualZero;
        }
    }

    /**
     * Sets the value of the gtEqualZero property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setGtEqualZero(Boolean value) {
        this.gtEqualZero = value;
    }

    /**
     * Gets the value of the equalZero property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEqualZero() {
        if (equalZero == null) {
            return false;
        } else {
            return equalZero;
        }
    }

    /**
     * Sets the value of the equalZero property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEqualZero(Boolean value) {
        this.equalZero = value;
    }

    /**
     * Gets the value of the notEqualZero property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isNotEqualZero() {
        if (notEqualZero == null) {
            return false;
        } else {
            return notEqualZero;
        }
    }

    /**
     * Sets the value of the notEqualZero property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setNotEqualZero(Boolean value) {
        this.notEqualZero = value;
    }

    /**
     * Gets the value of the ltEqualZero property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isLtEqualZero() {
        if (ltEqualZero == null) {
            return false;
        } else {
            return ltEqualZero;
        }
    }

    /**
     * Sets the value of the ltEqualZero property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setLtEqualZero(Boolean value) {
        this.ltEqualZero = value;
    }

}
