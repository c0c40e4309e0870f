package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java content for SampleTable complex type.
 * 
 * <p>Extends the typed sample property without adding content.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTable", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
public class SampleTable_v1_1
    extends TypedSampleProperty_v1_1
    implements Serializable
{


}
