package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class StringProperty_v1_4
    extends CharacterPropertyType_v1_4
    implements Serializable
{

    /**
     * Optional; null when the "default" attribute is omitted, with no fallback value applied.
     */
    @XmlAttribute(name = "default")
    protected String _default;

    /**
     * Gets the value of the _default property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the _default property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefault(String value) {
        this._default = value;
    }

}
