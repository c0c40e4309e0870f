package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A SampleTable is a database table.
 * 
 * <p>Java class for SampleTable complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType name="SampleTable">
 *   <complexContent>
 *     <extension base="{urn:X-quest.com:glue/agent/definition/1.4}TypedSampleProperty">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTable", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class SampleTable_v1_4
    extends TypedSampleProperty_v1_4
    implements Serializable
{


}
