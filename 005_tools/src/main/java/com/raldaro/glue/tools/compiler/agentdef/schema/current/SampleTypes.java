/*
 * Holds a sequence of sample elements in document order.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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
public class SampleTypes implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Sample> sample;

    // Creates the list empty on first use and returns the live instance, never null; with no
    // setter, samples are added through it directly.
    public List<Sample> getSample()
    {
        if (sample == null) {
            sample = new ArrayList<Sample>();
        }
        return this.sample;
    }
    
    // Calls only visit(SampleTypes); a visitor that needs each Sample must loop over getSample and
    // call accept on each.
    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
