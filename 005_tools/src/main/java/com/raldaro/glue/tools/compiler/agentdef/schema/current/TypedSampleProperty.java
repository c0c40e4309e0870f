/*
 * Adds a required type attribute to SampleProperty. It is the base of the observation, topology
 * property, table and identity classes, which @XmlSeeAlso registers with the JAXB context. The
 * class is concrete, so a plain instance can exist; its accept reaches visit(TypedSampleProperty),
 * while each registered subclass overrides accept to reach its own overload.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    SampleObservation.class,
    SampleTopologyProperty.class,
    SampleTable.class,
    SampleIdentity.class
})
public class TypedSampleProperty
    extends SampleProperty
    implements Serializable
{

    @XmlAttribute(name = "type", required = true)
    protected String type;

    public String getType()
    {
        return type;
    }

    public void setType(String value)
    {
        this.type = value;
    }
    
    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
