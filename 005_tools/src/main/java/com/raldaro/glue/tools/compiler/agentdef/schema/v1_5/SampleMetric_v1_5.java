/*
 * Metric entry of a sample, bound to the "metric" element in Sample_v1_5. It extends
 * SampleProperty_v1_5 directly, unlike the typed entries, and is the only entry in this package
 * whose unit-name attribute is required.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleMetric_v1_5 extends SampleProperty_v1_5 implements Serializable {

    /**
     * The schema requires this value, but the binding only records it; an input lacking it still
     * reads with a null field.
     */
    @XmlAttribute(name = "unit-name", required = true)
    protected String unitName;

    public SampleMetric_v1_5() {
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String value) {
        this.unitName = value;
    }
}
