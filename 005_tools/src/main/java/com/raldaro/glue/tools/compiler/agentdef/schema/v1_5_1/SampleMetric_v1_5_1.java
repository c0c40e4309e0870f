package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 * &lt;complexType name="SampleMetric">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5.1}SampleProperty">
 *       &lt;attribute name="unit-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
public class SampleMetric_v1_5_1
    extends SampleProperty_v1_5_1
    implements Serializable
{

    /**
     * This attribute is required here and optional in the typed siblings. JAXB records the
     * required flag for schema generation and for validation when a schema is set, so an
     * unmarshalled object can still hold null.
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
        // Callers should still be ready for null, because setUnitName accepts null and the
        // required flag is not enforced on assignment.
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
