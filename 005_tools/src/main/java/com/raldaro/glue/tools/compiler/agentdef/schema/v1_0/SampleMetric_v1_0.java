/*
 * JAXB-bound type for the metric entry of a sample. It extends SampleProperty_v1_0 directly, so it
 * carries no type attribute.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleMetric", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
public class SampleMetric_v1_0 extends SampleProperty_v1_0 implements Serializable
{
}
