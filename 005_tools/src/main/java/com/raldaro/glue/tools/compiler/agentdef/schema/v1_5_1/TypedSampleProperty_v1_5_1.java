package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TypedSampleProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TypedSampleProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5.1}SampleProperty">
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
@XmlSeeAlso({
    // Registers the typed subclasses so that JAXB can bind them. SampleMetric_v1_5_1 is left out
    // because it extends SampleProperty_v1_5_1 directly.
    SampleObservation_v1_5_1 .class,
    SampleTopologyProperty_v1_5_1 .class,
    SampleTable_v1_5_1 .class,
    SampleIdentity_v1_5_1 .class
})
public class TypedSampleProperty_v1_5_1
    extends SampleProperty_v1_5_1
    implements Serializable
{

    // Required attribute that is shared by the identity, property, observation and table elements.
    // The metric element does not carry it.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        // Returns null when the attribute was missing and validation was off.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        // No check is made here, so null is accepted.
        this.type = value;
    }

}
