package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * SampleIdentity specifies the value of the instance of the sample. It applies to all sample types.
 *         For example, a <sampletype> that specified <string>, would always return a String.
 *         A <sampletype> that specified <secondary> would always return the name of a specified <secondary>.
 * 
 * <p>Java class for SampleIdentity complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="SampleIdentity">
 *   <complexContent>
 *     <extension base="{urn:X-quest.com:glue/agent/definition/1.4}TypedSampleProperty">
 *       <attribute name="unit-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleIdentity", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class SampleIdentity_v1_4
    extends TypedSampleProperty_v1_4
    implements Serializable
{

    /**
     * Optional here, while SampleMetric_v1_4 requires its own unit-name.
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
        // Returns null when the attribute is absent.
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
