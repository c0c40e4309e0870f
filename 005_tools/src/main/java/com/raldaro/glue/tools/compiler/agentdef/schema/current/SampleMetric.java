/*
 * Maps a metric child of a sample. It extends SampleProperty directly, so unlike identity or
 * observation it has no type attribute, and its unit-name is required. accept routes to the
 * SampleMetric overload of Visitor.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleMetric
    extends SampleProperty
    implements Serializable
{

    @XmlAttribute(name = "unit-name", required = true)
    protected String unitName;

    public String getUnitName()
    {
        return unitName;
    }

    public void setUnitName(String value)
    {
        this.unitName = value;
    }

    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
