/*
 * Base for sample child elements, holding the required name attribute they all share. @XmlSeeAlso
 * registers SampleMetric and TypedSampleProperty with the JAXB context, so those subclasses bind
 * where only this type is referenced. Both override accept, so only exact SampleProperty instances
 * reach visit(SampleProperty).
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    SampleMetric.class,
    TypedSampleProperty.class
})
public class SampleProperty
    implements Serializable
{

    @XmlAttribute(name = "name", required = true)
    protected String name;

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    public void accept(Visitor v)
    {
        v.visit(this);
    }
}
