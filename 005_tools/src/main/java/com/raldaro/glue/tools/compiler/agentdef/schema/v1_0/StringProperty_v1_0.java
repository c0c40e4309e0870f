package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Free-text property with an optional default attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
public class StringProperty_v1_0 extends CharacterPropertyType_v1_0 implements Serializable
{
    /**
     * A missing default is kept as null; callers must handle that themselves.
     */
    @XmlAttribute(name = "default")
    protected String _default;

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDefault()
    {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDefault(String value)
    {
        this._default = value;
    }

}
