package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   Defines the base character property type.
 *                 
 * 
 * <p>Java class for CharacterPropertyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CharacterPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}AbstractPropertyType">
 *       &lt;attribute name="size" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
@XmlSeeAlso({
    // XmlSeeAlso lets JAXB map this abstract base to its concrete character subtypes.
    SecondaryASP_v1_3 .class,
    StringProperty_v1_3 .class
})
public abstract class CharacterPropertyType_v1_3
    extends AbstractPropertyType_v1_3
    implements Serializable
{

    // The schema types size as nonNegativeInteger and it is held as BigInteger, so values beyond
    // long range are kept. Negative values are rejected only when schema validation is on; setSize
    // accepts anything.
    @XmlAttribute(name = "size", required = true)
    protected BigInteger size;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setSize(BigInteger value) {
        this.size = value;
    }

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

}
