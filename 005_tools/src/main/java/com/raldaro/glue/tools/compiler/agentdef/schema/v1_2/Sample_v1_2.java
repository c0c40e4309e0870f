package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * <p>Java class for Sample complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Sample"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded"&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}metric"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}observation"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}identity"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}property"/&gt;
 *           &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}table"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="extends" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;anyAttribute processContents='lax' namespace='##other'/&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample_v1_2
    implements Serializable
{

    // The element name picks the subclass: for example, a "property" element becomes a
    // SampleTopologyProperty_v1_2, not a plain SampleProperty_v1_2. Document order of mixed
    // children is kept in one list.
    @XmlElements({
        // Each type listed here must be a distinct subclass, because the marshaller chooses the
        // element name from the runtime class of each item.
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SampleMetric_v1_2 .class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SampleObservation_v1_2 .class),
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SampleIdentity_v1_2 .class),
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SampleTopologyProperty_v1_2 .class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.2", type = SampleTable_v1_2 .class)
    })
    protected List<SampleProperty_v1_2> identityOrObservationOrMetric;
    // Required in the schema, but getName returns null when the object was built in code and
    // setName was never called.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The field carries a leading underscore because "extends" is a Java keyword; the XML
    // attribute name stays "extends".
    @XmlAttribute(name = "extends")
    protected String _extends;
    // Attributes from other namespaces are captured here on read and written back on marshal. The
    // map starts non-null and has no setter.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the identityOrObservationOrMetric property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link SampleMetric_v1_2 }
     * {@link SampleObservation_v1_2 }
     * {@link SampleIdentity_v1_2 }
     * {@link SampleTopologyProperty_v1_2 }
     * {@link SampleTable_v1_2 }
     * 
     * 
     */
    public List<SampleProperty_v1_2> getIdentityOrObservationOrMetric() {
        // The list is created lazily and shared with the caller.
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_2>();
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
        // An absent extends attribute reads as "TopologyObject", yet the field stays null, so
        // marshalling still omits the attribute.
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
        // Setting null restores the "TopologyObject" default for getExtends and drops the
        // attribute from the output.
        this._extends = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * 
     * <p>
     * the map is keyed by the name of the attribute and 
     * the value is the string value of the attribute.
     * 
     * the map returned by this method is live, and you can add new attribute
     * by updating the map directly. Because of this design, there's no setter.
     * 
     * 
     * @return
     *     always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        // The live map is returned; entries added here are marshalled as extra attributes.
        return otherAttributes;
    }

}
