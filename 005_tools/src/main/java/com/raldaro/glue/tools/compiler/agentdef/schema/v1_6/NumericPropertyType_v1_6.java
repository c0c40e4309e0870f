package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumericPropertyType complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="NumericPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.6}AbstractPropertyType">
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
@XmlSeeAlso({
        // Lists the concrete subclasses so that a JAXB context built from this abstract type also
        // knows both of them.
        IntegerProperty_v1_6.class,
        FloatProperty_v1_6.class
})
public abstract class NumericPropertyType_v1_6
        extends AbstractPropertyType_v1_6
        implements Serializable {

    // Boxed so an absent attribute stays null and is not written back out; the getter maps null to
    // the schema default of false.
    @XmlAttribute(name = "gtEqualZero")
    protected Boolean gtEqualZero;
    @XmlAttribute(name = "equalZero")
    protected Boolean equalZero;
    @XmlAttribute(name = "notEqualZero")
    protected Boolean notEqualZero;
    @XmlAttribute(name = "ltEqualZero")
    protected Boolean ltEqualZero;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the gtEqualZero property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isGtEqualZero() {
        // Null means the attribute was absent, so the schema default of false is returned.
        if (gtEqualZero == null) {
            return false;
        } else {
            return gtEqualZero;
        }
    }

    /**
     * Sets the value of the gtEqualZero property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setGtEqualZero(Boolean value) {
        this.gtEqualZero = value;
    }

    /**
     * Gets the value of the equalZero property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isEqualZero() {
        // Absent means false, following the schema default.
        if (equalZero == null) {
            return false;
        } else {
            return equalZero;
        }
    }

    /**
     * Sets the value of the equalZero property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEqualZero(Boolean value) {
        this.equalZero = value;
    }

    /**
     * Gets the value of the notEqualZero property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isNotEqualZero() {
        // Absent means false, following the schema default.
        if (notEqualZero == null) {
            return false;
        } else {
            return notEqualZero;
        }
    }

    /**
     * Sets the value of the notEqualZero property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setNotEqualZero(Boolean value) {
        this.notEqualZero = value;
    }

    /**
     * Gets the value of the ltEqualZero property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isLtEqualZero() {
        // Absent means false, following the schema default.
        if (ltEqualZero == null) {
            return false;
        } else {
            return ltEqualZero;
        }
    }

    /**
     * Sets the value of the ltEqualZero property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setLtEqualZero(Boolean value) {
        this.ltEqualZero = value;
    }

    /**
     * Gets the value of the encrypted property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public boolean isEncrypted() {
        // Absent means false, following the schema default.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

}
