/*
 * Collects the repeated resource-map elements of an anonymous type as ResourceMappingType_v2_0
 * entries in a list created on first access.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"resourceMap"})
public class ResourceMappings implements Serializable
{
    @XmlElement(name = "resource-map", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<ResourceMappingType_v2_0> resourceMap;

    // Creates the list on the first call when unmarshalling found no entries, so the result is
    // never null. It is the live list, so changes to it show up on the next marshal.
    public List<ResourceMappingType_v2_0> getResourceMap()
    {
        if (this.resourceMap == null)
        {
            this.resourceMap = new ArrayList<ResourceMappingType_v2_0>();
        }
        return this.resourceMap;
    }
}
