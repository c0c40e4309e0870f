/*
 * Observation entry of a sample, bound to the "observation" element in Sample_v1_5. It extends
 * TypedSampleProperty_v1_5 and adds an optional unit-name attribute.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleObservation", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleObservation_v1_5 extends TypedSampleProperty_v1_5 implements Serializable {

    /**
     * Optional attribute; the field stays null when it is absent, and a null field writes no
     * attribute on output.
     */
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    public SampleObservation_v1_5() {
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String value) {
        this.unitName = value;
    }
}
