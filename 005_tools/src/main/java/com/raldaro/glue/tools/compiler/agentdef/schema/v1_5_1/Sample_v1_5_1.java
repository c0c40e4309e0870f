package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 * <p>Java class for Sample complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Sample">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}identity"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}property"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}metric"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}observation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}table"/>
 *       &lt;/choice>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}string" default="TopologyObject" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample_v1_5_1
    implements Serializable
{

    // Each XML element name is mapped to its own subclass, and JAXB uses that mapping both ways.
    // On read it picks the class from the element name. On write it picks the element name from
    // the runtime class. Each element type must therefore map to a distinct class, or marshalling
    // cannot tell them apart.
    @XmlElements({
        // The schema allows these elements to be interleaved in any order and any number of times.
        // They all go into one list that keeps document order, so <identity/><metric/><identity/>
        // gives three entries in that same order.
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SampleIdentity_v1_5_1 .class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SampleTopologyProperty_v1_5_1 .class),
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SampleMetric_v1_5_1 .class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SampleObservation_v1_5_1 .class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", type = SampleTable_v1_5_1 .class)
    })
    protected List<SampleProperty_v1_5_1> identityOrObservationOrMetric;
    // The name attribute is required by the schema, but the field is still null until it is set or
    // unmarshalled.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // A leading underscore is used because "extends" is a Java keyword. Only an explicit value is
    // stored here. The schema default is supplied by getExtends, not by this field.
    @XmlAttribute(name = "extends")
    protected String _extends;

    /**
     * Gets the value of the identityOrObservationOrMetric property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identityOrObservationOrMetric property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getIdentityOrObservationOrMetric().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SampleIdentity_v1_5_1 }
     * {@link SampleTopologyProperty_v1_5_1 }
     * {@link SampleMetric_v1_5_1 }
     * {@link SampleObservation_v1_5_1 }
     * {@link SampleTable_v1_5_1 }
     * 
     * 
     */
    public List<SampleProperty_v1_5_1> getIdentityOrObservationOrMetric() {
        // A lazy list means the getter never returns null, and a sample with no child elements
        // yields an empty list.
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_5_1>();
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
        // A null field stands for the schema default. With an absent attribute the result is
        // "TopologyObject". With extends="Foo" the result is "Foo". An empty string is returned as
        // it is.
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
        // Passing null brings back the "TopologyObject" default on read, and the extends attribute
        // is left out on write.
        this._extends = value;
    }

}
