/*
 * Holds the list of resource-map elements, each a ResourceMappingType, in document order.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resourceMap"
})
@SuppressWarnings("serial")
public class ResourceMappings
    implements Serializable
{

    @XmlElement(name = "resource-map", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<ResourceMappingType> resourceMap;

    // Creates the list lazily and returns it live. There is no setter, so mappings are added
    // through this list, and an empty container reads as an empty list.
    public List<ResourceMappingType> getResourceMap() {
        if (resourceMap == null) {
            resourceMap = new ArrayList<ResourceMappingType>();
        }
        return this.resourceMap;
    }

}
