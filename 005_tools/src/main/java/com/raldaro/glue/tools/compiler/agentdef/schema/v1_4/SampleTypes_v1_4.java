package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

//The list of sample definitions.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "sample"
})
public class SampleTypes_v1_4
    implements Serializable
{

    // Each repeated "sample" child element becomes one entry, kept in document order.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
    protected List<Sample_v1_4> sample;

    /**
     * Gets the value of the sample property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sample property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSample().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Sample_v1_4 }
     * 
     * 
     */
    public List<Sample_v1_4> getSample() {
        // The list is created on first access, so callers never see null, even when the document
        // held no "sample" elements.
        if (sample == null) {
            sample = new ArrayList<Sample_v1_4>();
        }
        // The live list is returned, so additions made through it are marshalled with this object.
        return this.sample;
    }

}
