package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Shared base for sample entries that carry a required "type" attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlSeeAlso({
    // Listing the subclasses lets JAXB bind them when only this base type is referenced.
    SampleObservation_v1_4 .class,
    SampleTopologyProperty_v1_4 .class,
    SampleTable_v1_4 .class,
    SampleIdentity_v1_4 .class
})
public class TypedSampleProperty_v1_4
    extends SampleProperty_v1_4
    implements Serializable
{

    // Required by the schema, but unmarshalling does not fill in a value, so it stays null if
    // absent.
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
        this.type = value;
    }

}
