package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="source-host" type="{urn:X-quest.com:glue/credential-repository/4.0}RegExType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sourceHost" })
public class SourceHosts implements Serializable
{
    // Each entry is a source-host element holding a RegExType pattern. The schema requires at
    // least one, but this is not enforced when reading.
    @XmlElement(name = "source-host", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<RegExType_v4_0> sourceHost;

    /**
     * Gets the value of the sourceHost property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the sourceHost property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getSourceHost().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list RegExType_v4_0
     *
     */
    public List<RegExType_v4_0> getSourceHost()
    {
        // If the XML had no source-host elements, the field stays null until this getter is first
        // called.
        if (sourceHost == null)
        {
            // The list is created lazily, so callers always get a non-null list they can add to.
            sourceHost = new ArrayList<RegExType_v4_0>();
        }
        // This returns the live list rather than a copy, so changes to it are marshalled back out.
        return this.sourceHost;
    }
}
