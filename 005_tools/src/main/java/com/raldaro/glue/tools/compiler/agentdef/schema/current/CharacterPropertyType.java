/*
 * Abstract JAXB base for character properties. It adds a required size and an optional encrypted
 * flag to the common property attributes. @XmlSeeAlso lets the JAXB context know the SecondaryASP
 * and StringProperty subclasses when this type is bound, and each concrete subclass supplies
 * accept.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    SecondaryASP.class,
    StringProperty.class
})
public abstract class CharacterPropertyType
    extends AbstractPropertyType
    implements Serializable
{

    // BigInteger keeps the schema integer unbounded, so code that converts size to int has to
    // handle values outside int range.
    @XmlAttribute(name = "size", required = true)
    protected BigInteger size;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    public BigInteger getSize() {
        return size;
    }

    public void setSize(BigInteger value) {
        this.size = value;
    }

    // An absent encrypted attribute reads as false.
    public boolean isEncrypted() {
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

    public abstract void accept(Visitor visitor);

}
