package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}resource-map" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resourceMap"
})
public class ResourceMappings implements Serializable {

    // The schema requires at least one resource-map element, but the list itself does not enforce
    // that. Entries keep the order they had in the document.
    @XmlElement(name = "resource-map", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<ResourceMappingType_v1_0> resourceMap;

    /**
     * Gets the value of the resourceMap property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceMap property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceMap().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ResourceMappingType_v1_0 }
     * 
     * 
     */
    public List<ResourceMappingType_v1_0> getResourceMap() {
        // Lazy creation means callers always get a list. An empty list can therefore stand for a
        // document with no resource-map elements at all.
        if (resourceMap == null) {
            resourceMap = new ArrayList<ResourceMappingType_v1_0>();
        }
        // The live list is returned, which is why there is no setter. Changes made through it are
        // written out when this object is serialized.
        return this.resourceMap;
    }

}
