/*
 * Holds the repeated resource-alias entries of an anonymous wrapper element. It shares the alias
 * element type with the policy alias wrapper and is filled by JAXB through the field.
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
  "resourceAlias"
})
public class ResourceAliases implements Serializable {

    @XmlElement(name = "resource-alias", namespace = "urn:X-quest.com:glue/credential-repository/3.0", required = true)
    protected List<Alias_v3_0> resourceAlias;

    public List<Alias_v3_0> getResourceAlias() {
        // Created on first call, so an empty wrapper still returns a list. The returned instance
        // is live, and changes to it are what gets marshalled.
        if (resourceAlias == null) {
            resourceAlias = new ArrayList<>();
        }
        return this.resourceAlias;
    }

}
