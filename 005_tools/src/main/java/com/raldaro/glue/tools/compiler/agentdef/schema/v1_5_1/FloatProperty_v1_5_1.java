package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Float-valued property type; the numeric flags come from the parent class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
public class FloatProperty_v1_5_1
    extends NumericPropertyType_v1_5_1
    implements Serializable
{

    /**
     * Optional, so the boxed Float stays null when the attribute is absent, which differs from a
     * default of zero.
     */
    @XmlAttribute(name = "default")
    protected Float _default;

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setDefault(Float value) {
        this._default = value;
    }

}
