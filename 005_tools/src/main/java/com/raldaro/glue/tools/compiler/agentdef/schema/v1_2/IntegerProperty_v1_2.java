package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * integer property
 * 
 * <p>Java class for IntegerProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
public class IntegerProperty_v1_2
    extends NumericPropertyType_v1_2
    implements Serializable
{

    /**
     * This stays null when the attribute is absent, because the getter has no fallback value.
     * BigInteger keeps values of any size.
     */
    @XmlAttribute(name = "default")
    protected BigInteger _default;

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setDefault(BigInteger value) {
        this._default = value;
    }

}
