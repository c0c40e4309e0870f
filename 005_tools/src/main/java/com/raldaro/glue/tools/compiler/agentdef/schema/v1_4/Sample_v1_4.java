package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

//The template for a sample, that is, the data that
//an agent observes at a particular point in time.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample_v1_4
    implements Serializable
{

    // JAXB picks the subclass by element name, so each child keeps its own type and all five kinds
    // share one list in document order.
    @XmlElements({
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SampleIdentity_v1_4 .class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SampleTable_v1_4 .class),
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SampleMetric_v1_4 .class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SampleTopologyProperty_v1_4 .class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.4", type = SampleObservation_v1_4 .class)
    })
    protected List<SampleProperty_v1_4> identityOrObservationOrMetric;
    // Required by the schema, but a Sample_v1_4 built in code can still hold null here.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The XML attribute is named "extends", a Java keyword, so the field uses another name while
    // the accessors keep getExtends and setExtends.
    @XmlAttribute(name = "extends")
    protected String _extends;

    /**
     * Gets the value of the identityOrObservationOrMetric property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identityOrObservationOrMetric property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdentityOrObservationOrMetric().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SampleMetric_v1_4 }
     * {@link SampleObservation_v1_4 }
     * {@link SampleTopologyProperty_v1_4 }
     * {@link SampleIdentity_v1_4 }
     * {@link SampleTable_v1_4 }
     * 
     * 
     */
    public List<SampleProperty_v1_4> getIdentityOrObservationOrMetric() {
        // Created lazily, so a sample with no child elements yields an empty list, not null.
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_4>();
        }
        return this.identityOrObservationOrMetric;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the _extends property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtends() {
        // When "extends" is omitted, the parent defaults to "TopologyObject"; the stored field
        // stays null, so marshalling does not write the default back.
        if (_extends == null) {
            return "TopologyObject";
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the _extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtends(String value) {
        // Passing null restores the "TopologyObject" default seen through getExtends.
        this._extends = value;
    }

}
