package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SampleMetric complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleMetric"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.2}SampleProperty"&gt;
 *       &lt;attribute name="unit-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
public class SampleMetric_v1_2
    extends SampleProperty_v1_2
    implements Serializable
{

    /**
     * The required flag makes unit-name mandatory in the generated schema, but a null value can
     * still be set here and left in place.
     */
    @XmlAttribute(name = "unit-name", required = true)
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
        // Returns null if the object was built in code and the required attribute was never set.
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
