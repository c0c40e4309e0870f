/*
 * JAXB-bound type for the identity entry of a sample. It adds no fields and inherits the required
 * type attribute from TypedSampleProperty_v1_0.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleIdentity", namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
public class SampleIdentity_v1_0 extends TypedSampleProperty_v1_0 implements Serializable
{
}
