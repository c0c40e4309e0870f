/*
 * Maps the "property" child element in Sample's list: inherited name and required type, plus an
 * optional unit-name that is null if absent. accept overrides the inherited one so visitors get
 * the SampleTopologyProperty overload instead of the TypedSampleProperty one.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTopologyProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleTopologyProperty
    extends TypedSampleProperty
    implements Serializable
{

    @XmlAttribute(name = "unit-name")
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
