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
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/4.0}resource-map" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resourceMap" })
public class ResourceMappings implements Serializable
{
    // Each mapping is written as its own resource-map element in the 4.0 namespace. The schema
    // requires at least one, but this is not enforced when reading.
    @XmlElement(name = "resource-map", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<ResourceMappingType_v4_0> resourceMap;

    /**
     * Gets the value of the resourceMap property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the resourceMap property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getResourceMap().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list ResourceMappingType_v4_0
     *
     */
    public List<ResourceMappingType_v4_0> getResourceMap()
    {
        // If the XML had no resource-map elements, the field stays null until this getter is first
        // called.
        if (resourceMap == null)
        {
            // The list is created lazily, so callers always get a non-null list they can add to.
            resourceMap = new ArrayList<ResourceMappingType_v4_0>();
        }
        // This returns the live list; adding or removing mappings through it changes this object
        // directly.
        return this.resourceMap;
    }
}
