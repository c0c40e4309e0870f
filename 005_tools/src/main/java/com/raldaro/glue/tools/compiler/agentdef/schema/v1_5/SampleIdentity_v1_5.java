/*
 * Identity entry of a sample, bound to the "identity" element in Sample_v1_5; it adds only an
 * optional unit-name attribute to the fields it inherits from TypedSampleProperty_v1_5.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleIdentity", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleIdentity_v1_5 extends TypedSampleProperty_v1_5 implements Serializable {

    /**
     * Optional attribute, so the field stays null when the element has no unit-name.
     */
    @XmlAttribute(name = "unit-name")
    protected String unitName;

    public SampleIdentity_v1_5() {
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String value) {
        this.unitName = value;
    }
}
