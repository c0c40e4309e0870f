package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A float property, bound under the numeric-property hierarchy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
public class FloatProperty_v1_6
    extends NumericPropertyType_v1_6
    implements Serializable
{

    /**
     * A Float, so it is null when there is no default; callers must check before unboxing.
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
