package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base type for all sample object.
 * 
 * <p>Java class for TypedSampleProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypedSampleProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
@XmlSeeAlso({SampleObservation_v1_1.class, SampleTopologyProperty_v1_1.class, SampleTable_v1_1.class, SampleIdentity_v1_1.class})
public class TypedSampleProperty_v1_1
    extends SampleProperty_v1_1
    implements Serializable {

    // Bound from the required "type" XML attribute. JAXB sets this field directly because access
    // is FIELD, so the setter is skipped while unmarshalling.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setType(String value) {
        // No check here, so a null can be stored even though the schema marks the attribute
        // required.
        this.type = value;
    }

}
