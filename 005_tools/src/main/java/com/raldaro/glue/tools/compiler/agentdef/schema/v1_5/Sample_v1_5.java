/*
 * One sample type: a required name, an optional parent name and an ordered mix of identity,
 * metric, property, table and observation entries. Entries of all five kinds share one list, so
 * their order in the XML is kept on reading and reproduced on writing. The getter for the parent
 * name supplies a default when the attribute is missing.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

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
public class Sample_v1_5
        implements Serializable {

    // On reading, the element name picks the class to create; on writing, the object's class picks
    // the element name. For example, identity, metric, identity in the XML become three list
    // entries of types SampleIdentity_v1_5, SampleMetric_v1_5, SampleIdentity_v1_5 in that order.
    @XmlElements({
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleIdentity_v1_5.class),
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleMetric_v1_5.class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleTopologyProperty_v1_5.class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleTable_v1_5.class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SampleObservation_v1_5.class)
    })
    protected List<SampleProperty_v1_5> identityOrObservationOrMetric;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "extends")
    protected String _extends;

    public Sample_v1_5() {
    }

    // Created lazily and returned live, so callers add or remove entries through the returned
    // list.
    public List<SampleProperty_v1_5> getIdentityOrObservationOrMetric() {
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_5>();
        }
        return this.identityOrObservationOrMetric;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Returns "TopologyObject" when the attribute was absent or set to null. Access is by field,
    // so the marshaller reads _extends directly and an absent attribute stays absent on output
    // even though the getter reports the default.
    public String getExtends() {
        if (_extends == null) {
            return "TopologyObject";
        } else {
            return _extends;
        }
    }

    public void setExtends(String value) {
        this._extends = value;
    }
}
