package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A boolean property, bound under the select-property hierarchy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
public class BooleanProperty_v1_6
    extends SelectPropertyType_v1_6
    implements Serializable
{

    /**
     * Kept as a Boolean with no fallback, so isDefault may return null when the attribute is
     * absent. Callers must check for null before unboxing.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

}
