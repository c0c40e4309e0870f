package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resourceAlias"
})
public class ResourceAliases
    implements Serializable
{

    // Each resource-alias element becomes one entry in this list, in document order. The field
    // stays null until the getter or JAXB fills it.
    @XmlElement(name = "resource-alias", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<Alias_v1_0> resourceAlias;

    /**
     * Gets the value of the resourceAlias property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the resourceAlias property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getResourceAlias().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Alias_v1_0 }
     *
     *
     */
    public List<Alias_v1_0> getResourceAlias() {
        // Lazy creation means callers never see null, even when no resource-alias element was
        // read. A missing list and an empty one look the same to a caller.
        if (resourceAlias == null) {
            resourceAlias = new ArrayList<Alias_v1_0>();
        }
        // The live list is returned, so adding to it or removing from it changes this object
        // directly.
        return this.resourceAlias;
    }

}
