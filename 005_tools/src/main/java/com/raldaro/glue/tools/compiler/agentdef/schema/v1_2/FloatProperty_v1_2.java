package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * float property
 * 
 * <p>Java class for FloatProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
public class FloatProperty_v1_2
    extends NumericPropertyType_v1_2
    implements Serializable
{

    /**
     * This stays null when the attribute is absent, because the getter has no fallback value.
     */
    @XmlAttribute(name = "default")
    protected Float _default;

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link Float }
     *
     */
    public Float getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link Float }
     *
     */
    public void setDefault(Float value) {
        this._default = value;
    }

}
