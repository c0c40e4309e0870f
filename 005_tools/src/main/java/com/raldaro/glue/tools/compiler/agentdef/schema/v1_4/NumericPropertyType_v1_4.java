package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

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
 * <complexType name="NumericPropertyType">
 *   <complexContent>
 *     <extension base="{urn:X-quest.com:glue/agent/definition/1.4}AbstractPropertyType">
 *       <attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       <attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlSeeAlso({
    // Listed so the JAXB context knows both subclasses whenever this abstract type is bound. A new
    // numeric subclass must be added here too.
    IntegerProperty_v1_4.class,
    FloatProperty_v1_4.class
})
public abstract class NumericPropertyType_v1_4
    extends AbstractPropertyType_v1_4
    implements Serializable
{

    // All five flags are optional Boolean attributes, and null means the attribute was left out.
    // The is-getters below turn null into false.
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
        // A missing encrypted attribute reads as false.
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
        // Absent means false. The getter turns null into false, and setting null removes the
        // attribute on output.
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
        // Nothing here stops several of these zero flags from being true together, for example
        // both equalZero and notEqualZero.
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
