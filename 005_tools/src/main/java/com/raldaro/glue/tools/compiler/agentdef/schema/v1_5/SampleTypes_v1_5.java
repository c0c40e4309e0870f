/*
 * Holds the list of Sample_v1_5 definitions read from a sample-types element. Each nested "sample"
 * element in the schema namespace becomes one entry, in document order.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "sample"
})
public class SampleTypes_v1_5
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Sample_v1_5> sample;

    public SampleTypes_v1_5() {
    }

    // The list is created on first call and that same live list is returned each time; with no
    // setter, entries are added through getSample().add(...).
    public List<Sample_v1_5> getSample() {
        if (sample == null) {
            sample = new ArrayList<Sample_v1_5>();
        }
        return this.sample;
    }
}
