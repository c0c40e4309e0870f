/*
 * Table entry of a sample, bound to the "table" element in Sample_v1_5. It adds no fields, so its
 * whole content comes from TypedSampleProperty_v1_5.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTable", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleTable_v1_5 extends TypedSampleProperty_v1_5 implements Serializable {

    public SampleTable_v1_5() {
    }
}
