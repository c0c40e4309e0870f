package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *              A sample defines an event that is raised by a topology object
 *              when some predefined condition changes. The sample is a quantum
 *              structure for all related data changes.
 *            
 * 
 * <p>Java class for Sample complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Sample">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}table"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}property"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}metric"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}identity"/>
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}observation"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample_v1_3
    implements Serializable
{

    // All five element names share one list, so document order across mixed kinds is kept. For
    // example, table, metric, table unmarshals as three entries in that order. The element name
    // picks the concrete class, so adding a kind needs both a new entry here and a subclass of
    // SampleProperty_v1_3.
    @XmlElements({
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SampleTable_v1_3 .class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SampleTopologyProperty_v1_3 .class),
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SampleMetric_v1_3 .class),
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SampleIdentity_v1_3 .class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.3", type = SampleObservation_v1_3 .class)
    })
    protected List<SampleProperty_v1_3> identityOrObservationOrMetric;
    // The schema requires this attribute, but unmarshalling does not enforce it unless schema
    // validation is enabled. Without validation it can be null.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Named with an underscore because "extends" is a Java keyword; the XML attribute name stays
    // "extends".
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
     * {@link SampleTable_v1_3 }
     * {@link SampleTopologyProperty_v1_3 }
     * {@link SampleMetric_v1_3 }
     * {@link SampleIdentity_v1_3 }
     * {@link SampleObservation_v1_3 }
     * 
     * 
     */
    public List<SampleProperty_v1_3> getIdentityOrObservationOrMetric() {
        // Lazily created so callers always get a live, non-null list, even when no child elements
        // were present.
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_3>();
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
     * Gets the value of the extends property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtends() {
        // An absent attribute reads as "TopologyObject", but the field stays null. The default is
        // therefore not written back on marshalling, and getExtends never returns null.
        if (_extends == null) {
            return "TopologyObject";
        } else {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtends(String value) {
        this._extends = value;
    }

}
