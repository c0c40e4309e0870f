package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SampleIdentity complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleIdentity">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}TypedSampleProperty">
 *       &lt;attribute name="unit-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleIdentity", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class SampleIdentity_v1_3
    extends TypedSampleProperty_v1_3
    implements Serializable
{

    /**
     * Optional here, unlike in SampleMetric_v1_3, so null means no unit name.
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
        // May return null when the unit-name attribute is absent.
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
