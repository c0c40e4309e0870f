package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * SampleObservations are observations. For example, data discovered in ATC segments.
 *
 *         <p>Java class for SampleObservation complex type.
 *         <p/>
 *         <p>The following schema fragment specifies the expected content contained within this class.
 *         <p/>
 *
 *         <complexType name="SampleObservation">
 *           <complexContent>
 *             <extension base="{urn:X-quest.com:glue/agent/definition/1.4}TypedSampleProperty">
 *               <attribute name="unit-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *             </extension>
 *           </complexContent>
 *         </complexType>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleObservation", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class SampleObservation_v1_4
        extends TypedSampleProperty_v1_4
        implements Serializable {

    /**
     * Optional attribute; it is null when omitted.
     */
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    /**
     * Gets the value of the unitName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getUnitName() {
        // Callers must handle a null value, because the schema does not require unit-name on
        // observations.
        return unitName;
    }

    /**
     * Sets the value of the unitName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUnitName(String value) {
        this.unitName = value;
    }

}
