/*
 * Maps a table child of a sample, carrying only the inherited name and type attributes. Its single
 * member, accept, sends it to the SampleTable overload rather than the TypedSampleProperty one.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTable", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
public class SampleTable
    extends TypedSampleProperty
    implements Serializable
{


    public void accept(Visitor v)
    {
        v.visit(this);
    }
}
