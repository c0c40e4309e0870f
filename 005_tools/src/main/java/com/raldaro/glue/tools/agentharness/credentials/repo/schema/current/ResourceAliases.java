/*
 * Wraps a list of resource-alias elements, each an Alias; it has the same shape as PolicyAliases
 * except for the element name.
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
    "resourceAlias"
})
@SuppressWarnings("serial")
public class ResourceAliases
    implements Serializable
{

    @XmlElement(name = "resource-alias", namespace = "urn:X-quest.com:glue/credential-repository/5.0", required = true)
    protected List<Alias> resourceAlias;

    // Creates the list on first access and returns the live instance, so repeated calls see each
    // other's additions.
    public List<Alias> getResourceAlias() {
        if (resourceAlias == null) {
            resourceAlias = new ArrayList<Alias>();
        }
        return this.resourceAlias;
    }

}
