package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					A sample property has a reference to a type.
 * 				 
 * 
 * <p>Java class for TypedSampleProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TypedSampleProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}SampleProperty">
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
@XmlSeeAlso({
    // These four subclasses must be listed so JAXB can bind them when a TypedSampleProperty_v1_3
    // is expected. SampleMetric_v1_3 is not listed here, though Sample_v1_3 maps it directly by
    // element name.
    SampleObservation_v1_3 .class,
    SampleTopologyProperty_v1_3 .class,
    SampleTable_v1_3 .class,
    SampleIdentity_v1_3 .class
})
public class TypedSampleProperty_v1_3
    extends SampleProperty_v1_3
    implements Serializable
{

    // Shared by all listed subclasses as the required "type" attribute. It is not checked against
    // any type definitions here, and it is null if absent and validation is off.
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
