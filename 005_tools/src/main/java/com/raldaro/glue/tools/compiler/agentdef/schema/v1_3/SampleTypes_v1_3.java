package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *              A sample defines an event that is raised by a topology object
 *              when some predefined condition changes. The sample is a quantum
 *              structure for all related data changes.
 *            
 * 
 * <p>Java class for SampleTypes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SampleTypes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}sample" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "sample"
})
public class SampleTypes_v1_3
    implements Serializable
{

    // Holds each "sample" child in document order. The schema allows zero or more. The field stays
    // null until getSample is called or the unmarshaller fills it, so read it only through
    // getSample.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<Sample_v1_3> sample;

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
     * {@link Sample_v1_3 }
     * 
     * 
     */
    public List<Sample_v1_3> getSample() {
        // Lazy creation means callers never see null. An empty document and a fresh object both
        // yield an empty list, not null. The list returned is the stored one, so adding to it
        // changes what is marshalled.
        if (sample == null) {
            sample = new ArrayList<Sample_v1_3>();
        }
        return this.sample;
    }

}
