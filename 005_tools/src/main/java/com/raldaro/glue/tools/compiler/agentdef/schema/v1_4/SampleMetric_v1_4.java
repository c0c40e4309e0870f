package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds SampleMetric, which extends SampleProperty_v1_4 rather than TypedSampleProperty_v1_4 as
 * the identity and observation types do.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class SampleMetric_v1_4
        extends SampleProperty_v1_4
        implements Serializable {

    /**
     * Required in this type, unlike the optional unit-name on SampleIdentity and
     * SampleObservation.
     */
    @XmlAttribute(name = "unit-name", required = true)
    protected String unitName;

    /**
     * Gets the value of the unitName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getUnitName() {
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
