/*
 * Maps one sample element of the agent definition XML to an object: a required name, an optional
 * extends attribute, and an ordered, mixed list of child property elements. Field access is used,
 * so unmarshalling writes the fields directly and bypasses the getters, including the extends
 * default. accept only calls the Visitor's Sample overload, and a visitor that needs the children
 * must iterate the list itself.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample implements Serializable
{

    // Each XML child name picks one SampleProperty subtype, and all kinds share a single list in
    // document order. For example, identity then metric yields a SampleIdentity followed by a
    // SampleMetric.
    @XmlElements( {
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleMetric.class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleTable.class),
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleIdentity.class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleObservation.class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleTopologyProperty.class)
    })
    protected List<SampleProperty> identityOrObservationOrMetric;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "extends")
    protected String _extends;

    // Creates the list empty on first call and returns the live instance, so it never returns
    // null; there is no setter, and callers change children through this list.
    public List<SampleProperty> getIdentityOrObservationOrMetric()
    {
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty>();
        }
        return this.identityOrObservationOrMetric;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        this.name = value;
    }

    // An absent extends attribute reads as "TopologyObject". setExtends(null) brings that default
    // back, but the field stays null, so marshalling omits the attribute.
    public String getExtends()
    {
        if (_extends == null) {
            return "TopologyObject";
        } else {
            return _extends;
        }
    }

    public void setExtends(String value)
    {
        this._extends = value;
    }
    
    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
