package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			A single observation.
 * 		  
 * 
 * <p>Java class for SampleObservation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleObservation">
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
@XmlType(name = "SampleObservation", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class SampleObservation_v1_3
    extends TypedSampleProperty_v1_3
    implements Serializable
{

    /**
     * Bound as the XML attribute "unit-name", so renaming the field does not change the document
     * format. Left null when the attribute is absent, because the schema marks it optional and no
     * default is supplied here.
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
        // No validation is done here; null clears the attribute, and on marshalling no unit-name
        // is written.
        this.unitName = value;
    }

}
