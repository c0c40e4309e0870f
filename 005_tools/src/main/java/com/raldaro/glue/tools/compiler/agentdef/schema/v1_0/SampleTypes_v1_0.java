package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for the "sample" children of a sample-types element, kept in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SampleTypes", namespace = "urn:X-quest.com:glue/agent/config/1.0.0", propOrder = { "sample" })
public class SampleTypes_v1_0 implements Serializable
{
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/config/1.0.0")
    protected List<Sample_v1_0> sample;

    /**
     * Gets the value of the sample property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sample property.
     *
     *
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSample().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Sample_v1_0 }
     *
     *
     */
    public List<Sample_v1_0> getSample()
    {
        // Lazy creation means a sample-types element with no samples gives an empty list, never
        // null.
        if ( sample == null )
        {
            sample = new ArrayList<>();
        }
        return sample;
    }
}
