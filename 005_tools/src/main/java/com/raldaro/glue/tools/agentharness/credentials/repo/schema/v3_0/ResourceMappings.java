/*
 * Wraps the list of resource-map entries, each one a ResourceMappingType_v3_0. A single wrapper
 * element therefore carries every mapping, in document order.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "resourceMap"
})
public class ResourceMappings implements Serializable {

    @XmlElement(name = "resource-map", namespace = "urn:X-quest.com:glue/credential-repository/3.0", required = true)
    protected List<ResourceMappingType_v3_0> resourceMap;

    public List<ResourceMappingType_v3_0> getResourceMap() {
        // Created on first call, so a wrapper with no mappings still returns a list. Callers add
        // mappings by changing this live instance.
        if (resourceMap == null) {
            resourceMap = new ArrayList<ResourceMappingType_v3_0>();
        }
        return this.resourceMap;
    }

}
