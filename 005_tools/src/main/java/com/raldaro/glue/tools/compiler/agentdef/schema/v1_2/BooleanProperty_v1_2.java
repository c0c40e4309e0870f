package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * boolean property
 * 
 * <p>Java class for BooleanProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
public class BooleanProperty_v1_2
    extends SelectPropertyType_v1_2
    implements Serializable
{

    /**
     * The field carries an underscore because "default" is a Java keyword.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean isDefault() {
        // This returns the boxed value, and null when the attribute was absent. It has no false
        // fallback, unlike the is-getters in the base class.
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

}
