package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FloatProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class FloatProperty
    extends NumericPropertyType
    implements Serializable
{

    /**
     * Optional, so null means no default was given; the Float wrapper keeps that apart from 0.0.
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

    /**
     * Overrides the abstract accept in NumericPropertyType so the Float-specific visit overload is
     * chosen.
     */
    @Override
    public void accept(Visitor v) {
        v.visit(this);
    }

}
