package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IntegerProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class IntegerProperty
    extends NumericPropertyType
    implements Serializable
{

    /**
     * BigInteger keeps any size of integer literal from the XML without overflow; null means no
     * default was given.
     */
    @XmlAttribute(name = "default")
    protected BigInteger _default;

    /**
     * Gets the value of the default property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setDefault(BigInteger value) {
        this._default = value;
    }

    /**
     * Overrides the abstract accept in NumericPropertyType so the BigInteger-typed visit overload
     * is chosen.
     */
    @Override
    public void accept(Visitor v) {
        v.visit(this);
    }

}
