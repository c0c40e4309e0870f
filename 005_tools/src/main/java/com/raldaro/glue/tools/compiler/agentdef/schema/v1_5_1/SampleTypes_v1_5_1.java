package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SampleTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}sample" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "sample"
})
public class SampleTypes_v1_5_1
    implements Serializable
{

    // The schema requires at least one sample element. The field is still null until getSample is
    // first called or JAXB adds an entry, so read it only through the getter.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<Sample_v1_5_1> sample;

    /**
     * Gets the value of the sample property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sample property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getSample().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Sample_v1_5_1 }
     * 
     * 
     */
    public List<Sample_v1_5_1> getSample() {
        // Creating the list lazily means getSample never returns null. On an empty document it
        // returns an empty list that the caller can add to.
        if (sample == null) {
            sample = new ArrayList<Sample_v1_5_1>();
        }
        // The live list is returned and not a copy, so any change made by the caller is what gets
        // marshalled back out.
        return this.sample;
    }

}
