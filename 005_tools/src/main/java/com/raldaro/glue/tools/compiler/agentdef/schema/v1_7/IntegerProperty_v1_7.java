package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IntegerProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="IntegerProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.7}NumericPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
public class IntegerProperty_v1_7
    extends NumericPropertyType_v1_7
    implements Serializable
{

    /**
     * BigInteger matches xs:integer, which has no size limit. Null means the attribute was absent.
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
        // Narrowing this to int or long can overflow on large schema values.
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
