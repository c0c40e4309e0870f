package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Basic character property type.
 * 
 * <p>Java class for CharacterPropertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
@XmlSeeAlso({StringProperty_v1_2 .class, SecondaryASP_v1_2 .class})
public abstract class CharacterPropertyType_v1_2
    extends AbstractPropertyType_v1_2
    implements Serializable
{

    // The size attribute is required and kept as an unbounded BigInteger. Callers that need an int
    // must handle values that don't fit.
    @XmlAttribute(name = "size", required = true)
    protected BigInteger size;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * Gets the value of the size property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSize(BigInteger value) {
        this.size = value;
    }

    /**
     * Gets the value of the encrypted property.
     *
     */
    public boolean isEncrypted() {
        // When encrypted is absent, the field stays null and isEncrypted reports false.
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
