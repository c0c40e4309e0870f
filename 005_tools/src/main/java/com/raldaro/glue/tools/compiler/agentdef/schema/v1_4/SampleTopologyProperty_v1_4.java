package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

//Represents a link to a defined topology.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTopologyProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class SampleTopologyProperty_v1_4
    extends TypedSampleProperty_v1_4
    implements Serializable
{

    /**
     * Optional attribute, so this stays null when "unit-name" is absent from the XML. The type
     * attribute it also needs is inherited from TypedSampleProperty_v1_4.
     */
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    /**
     * Gets the value of the unitName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnitName() {
        // Returns null when the attribute was not given.
        return unitName;
    }

    /**
     * Sets the value of the unitName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnitName(String value) {
        this.unitName = value;
    }

}
