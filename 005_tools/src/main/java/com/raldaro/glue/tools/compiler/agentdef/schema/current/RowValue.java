package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RowValue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RowValue", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    // Listed so a JAXB context built from RowValue also knows the five concrete value classes.
    StringValue.class,
    BooleanValue.class,
    IntegerValue.class,
    FloatValue.class,
    EnumValue.class
})
public abstract class RowValue
    implements Serializable
{

    // Required id shared by every value kind; nothing here checks it against any column
    // definition.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String value) {
        this.id = value;
    }

    // Abstract so each value subclass must supply its own dispatch to the matching visit overload.
    public abstract void accept(Visitor v);

}
