package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Integer-valued property type; the numeric flags come from the parent class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
public class IntegerProperty_v1_5_1
    extends NumericPropertyType_v1_5_1
    implements Serializable
{

    /**
     * BigInteger places no fixed bit-width limit on the default, so large values are not
     * truncated; null means the attribute was absent.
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

}
