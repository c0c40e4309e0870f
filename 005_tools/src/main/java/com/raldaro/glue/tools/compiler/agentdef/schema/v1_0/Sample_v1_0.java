package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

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
 * One sample definition: an ordered mix of identity, table, observation and metric entries, plus a
 * required name and an optional parent type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Sample", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", propOrder = { "identityOrObservationOrMetric" })
public class Sample_v1_0 implements Serializable
{
    // The element name picks the subclass, and all four kinds share one list, so their relative
    // order in the file is kept.
    @XmlElements({
            @XmlElement(name = "identity", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = SampleIdentity_v1_0.class),
            @XmlElement(name = "table", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = SampleTable_v1_0.class),
            @XmlElement(name = "observation", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = SampleObservation_v1_0.class),
            @XmlElement(name = "metric", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", type = SampleMetric_v1_0.class)
    })
    protected List<SampleProperty_v1_0> identityOrObservationOrMetric;
    // Marked required for schema generation only; JAXB does not reject a document without it, so
    // getName can return null.
    @XmlAttribute(name = "name", required = true)
    protected String                    name;
    // The field has a leading underscore because extends is a Java keyword.
    @XmlAttribute(name = "extends")
    protected String                    _extends;
    // Collects any attributes not bound above, so they survive a read and write round trip. It is
    // created up front, so the getter never returns null.
    @XmlAnyAttribute
    private Map<QName, String>          otherAttributes = new HashMap<>();

    /**
     * Gets the value of the {@link #identityOrObservationOrMetric} property.
     *
     *
     *         This accessor method returns a reference to the live list, not a
     *         snapshot. Therefore any modification you make to the returned list
     *         will be present inside the JAXB object. This is why there is not a
     *         <CODE>set</CODE> method for the identityOrObservationOrMetric property.
     *
     *         For example, to add a new item, do as follows:
     *
     *      <code>
     *      
     *         {@code getIdentityOrObservationOrMetric().add(newItem);}
     *        *      </code>
     *
     *         Objects of the following type(s) are allowed in the list allowed
     *         objects are {@link SampleIdentity_v1_0} {@link SampleTable_v1_0}
     *         {@link SampleObservation_v1_0} {@link SampleMetric_v1_0}
     *
     *
     */
    public List<SampleProperty_v1_0> getIdentityOrObservationOrMetric()
    {
        // An empty sample gives an empty list, not null.
        if ( identityOrObservationOrMetric == null )
        {
            identityOrObservationOrMetric = new ArrayList<>();
        }
        return identityOrObservationOrMetric;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the extends property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getExtends()
    {
        // A missing extends attribute reads as "TopologyObject", but the field stays null, so
        // marshalling leaves the attribute out. Setting null brings back the same default.
        if ( _extends == null )
        {
            return "TopologyObject";
        }
        else
        {
            return _extends;
        }
    }

    /**
     * Sets the value of the extends property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setExtends(String value)
    {
        this._extends = value;
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property
     * on this class.
     *
     *
     * the map is keyed by the name of the attribute and the value is the string
     * value of the attribute.
     *
     * the map returned by this method is live, and you can add new attribute by
     * updating the map directly. Because of this design, there's no setter.
     *
     *
     * @return always non-null
     */
    public Map<QName, String> getOtherAttributes()
    {
        return otherAttributes;
    }

}
