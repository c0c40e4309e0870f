package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Java content for SampleIdentity complex type.
 * 
 * <p>Extends the typed sample property with an optional
 * unit-name attribute.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleIdentity", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
public class SampleIdentity_v1_1
    extends TypedSampleProperty_v1_1
    implements Serializable
{

    /**
     * Optional attribute; stays null when absent and is then omitted when marshalled.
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
