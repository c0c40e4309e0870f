package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Sample entry that carries a type attribute. XmlSeeAlso registers the observation, table and
 * identity subclasses so JAXB can resolve them from this base.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
@XmlSeeAlso({ SampleObservation_v1_0.class, SampleTable_v1_0.class, SampleIdentity_v1_0.class })
public class TypedSampleProperty_v1_0 extends SampleProperty_v1_0 implements Serializable
{
    // Declared required, but the unmarshaller does not enforce it, so getType may return null.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType()
    {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setType(String value)
    {
        this.type = value;
    }

}
