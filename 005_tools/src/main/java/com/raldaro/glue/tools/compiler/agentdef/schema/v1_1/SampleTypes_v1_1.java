package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java content for SampleTypes complex type.
 * 
 * <p>Holds a list of sample elements.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.1", propOrder = {
    "sample"
})
public class SampleTypes_v1_1
    implements Serializable
{

    // No name is given, so the element name defaults to the field name "sample"; renaming the
    // field changes the XML element name.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected List<Sample_v1_1 > sample;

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
     * {@link Sample_v1_1 }
     * 
     * 
     */
    public List<Sample_v1_1 > getSample() {
        // Lazy creation means an empty sample-types element and a missing one both give an empty
        // list, and the list object is the one JAXB fills.
        if (sample == null) {
            sample = new ArrayList<Sample_v1_1 >();
        }
        return this.sample;
    }

}
