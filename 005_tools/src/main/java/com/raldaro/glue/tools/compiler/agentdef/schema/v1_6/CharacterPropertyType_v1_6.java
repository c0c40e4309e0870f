package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base for character-valued properties. It adds a size and an encryption flag to the common
 * property attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
@XmlSeeAlso({
    // Lets JAXB find and choose the concrete character property subclasses.
    StringProperty_v1_6 .class,
    SecondaryASP_v1_6 .class
})
public abstract class CharacterPropertyType_v1_6
    extends AbstractPropertyType_v1_6
    implements Serializable
{

    // size is kept as a String, with no numeric parsing or range check here.
    @XmlAttribute(name = "size", required = true)
    protected String size;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSize(String value) {
        this.size = value;
    }

    /**
     * Gets the value of the encrypted property.
     * 
     */
    public boolean isEncrypted() {
        // An absent encrypted attribute reads as false.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     * 
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

}
