/*
 * Wraps the repeated resource-alias elements of an anonymous type in a list of Alias_v2_0 entries
 * that is created on first access.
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
@XmlType(name = "", propOrder = {"resourceAlias"})
public class ResourceAliases implements Serializable
{
    @XmlElement(name = "resource-alias", namespace = "urn:X-quest.com:glue/credential-repository/2.0", required = true)
    protected List<Alias_v2_0> resourceAlias;

    // Never returns null: an element with no aliases yields an empty list. The returned list is
    // the one that gets marshalled, so edits made through it persist.
    public List<Alias_v2_0> getResourceAlias()
    {
        if (this.resourceAlias == null)
        {
            this.resourceAlias = new ArrayList<Alias_v2_0>();
        }
        return this.resourceAlias;
    }
}
