package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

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
 * Java content for Sample complex type.
 * 
 * <p>Holds property, identity, metric, table and observation
 * elements, a required name attribute and an optional extends
 * attribute that defaults to TopologyObject.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/definition/1.1", propOrder = {
    "identityOrObservationOrMetric"
})
public class Sample_v1_1
    implements Serializable
{

    // Each element name chooses the concrete subclass; table, identity, observation and property
    // entries are TypedSampleProperty_v1_1 subclasses, and metric derives directly from
    // SampleProperty_v1_1, so the list's element type is the common base.
    @XmlElements({
        @XmlElement(name = "property", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SampleTopologyProperty_v1_1 .class),
        @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SampleIdentity_v1_1 .class),
        @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SampleMetric_v1_1 .class),
        @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SampleTable_v1_1 .class),
        @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/definition/1.1", type = SampleObservation_v1_1 .class)
    })
    protected List<SampleProperty_v1_1  > identityOrObservationOrMetric;
    // Required by the schema, but the field is null until set or unmarshalled; nothing here checks
    // it.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The leading underscore is needed because extends is a Java keyword; the XML attribute name
    // is set in the annotation.
    @XmlAttribute(name = "extends")
    protected String _extends;
    // Collects every attribute not bound to name or extends, keyed by qualified name, so unknown
    // attributes survive a read and write round trip.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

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
     * {@link SampleTopologyProperty_v1_1 }
     * {@link SampleIdentity_v1_1  }
     * {@link SampleMetric_v1_1  }
     * {@link SampleTable_v1_1  }
     * {@link SampleObservation_v1_1  }
     * 
     * 
     */
    public List<SampleProperty_v1_1  > getIdentityOrObservationOrMetric() {
        // Lazy creation keeps the getter from ever returning null; additions go straight into the
        // bound list.
        if (identityOrObservationOrMetric == null) {
            identityOrObservationOrMetric = new ArrayList<SampleProperty_v1_1  >();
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
        // A missing extends attribute reads as "TopologyObject", but the field stays null, so
        // marshalling still omits it; after setExtends(null) the getter again returns
        // "TopologyObject".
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

    /**
     * Gets the live map of attributes that are not bound to
     * any typed property of this class.
     * 
     * @return 
     *     a &lt;CODE>Map&lt;/CODE> of all attributes.
     *     Key is a {@link QName}.
     */
    public Map<QName, String> getOtherAttributes() {
        // Returns the live map; changes made by callers appear in the marshalled output.
        return otherAttributes;
    }

}
