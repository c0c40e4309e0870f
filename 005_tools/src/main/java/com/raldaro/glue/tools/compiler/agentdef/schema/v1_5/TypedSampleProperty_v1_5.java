package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TypedSampleProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="TypedSampleProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5}SampleProperty">
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({ SampleObservation_v1_5.class, SampleTopologyProperty_v1_5.class, SampleTable_v1_5.class,
        SampleIdentity_v1_5.class })
public class TypedSampleProperty_v1_5 extends SampleProperty_v1_5 implements Serializable {

    // The type attribute is required by the schema. Subclasses listed in XmlSeeAlso inherit it, so
    // every observation, topology, table and identity sample carries a type.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getType() {
        // This is null only if the object was built in code without setType, because the schema
        // requires the attribute on input.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setType(String value) {
        this.type = value;
    }

}
