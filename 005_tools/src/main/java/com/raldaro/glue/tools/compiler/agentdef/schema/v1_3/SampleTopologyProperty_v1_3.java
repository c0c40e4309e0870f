package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 			A topology property.
 * 		  
 * 
 * 
 *  	  				value element and items will be treated as metrics
 * 
 * 
 * <p>Java class for SampleTopologyProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleTopologyProperty">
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
@XmlType(name = "SampleTopologyProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class SampleTopologyProperty_v1_3
    extends TypedSampleProperty_v1_3
    implements Serializable
{

    /**
     * Bound as the optional XML attribute "unit-name". It is declared separately from
     * SampleObservation_v1_3 because the two classes share only TypedSampleProperty_v1_3, which
     * has no unit field. This field stays null when the attribute is absent.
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
        // Setting null removes the attribute from marshalled output; no check is made on the
        // value.
        this.unitName = value;
    }

}
