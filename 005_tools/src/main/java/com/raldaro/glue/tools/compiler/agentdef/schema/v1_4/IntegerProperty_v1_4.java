package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents an integer value.
 * 
 * <p>Java class for IntegerProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="IntegerProperty">
 *   <complexContent>
 *     <extension base="{urn:X-quest.com:glue/agent/definition/1.4}NumericPropertyType">
 *       <attribute name="default" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class IntegerProperty_v1_4
    extends NumericPropertyType_v1_4
    implements Serializable
{

    /**
     * The leading underscore keeps the field clear of the Java keyword. The attribute name
     * "default" sets the XML name.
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
        // Returns null when the attribute is missing. BigInteger places no size limit on the
        // parsed default, so very large values reach the caller unchanged.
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
