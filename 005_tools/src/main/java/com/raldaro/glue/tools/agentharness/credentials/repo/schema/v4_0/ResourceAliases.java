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
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/4.0}resource-alias" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "resourceAlias" })
public class ResourceAliases implements Serializable
{
    // Each alias is written as its own resource-alias element in the 4.0 namespace. It uses the
    // same Alias type as policy aliases, but with a different element name.
    @XmlElement(name = "resource-alias", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<Alias_v4_0> resourceAlias;

    /**
     * Gets the value of the resourceAlias property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the resourceAlias property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getResourceAlias().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list Alias_v4_0
     *
     */
    public List<Alias_v4_0> getResourceAlias()
    {
        // If the XML had no resource-alias elements, the field stays null until this getter is
        // first called.
        if (resourceAlias == null)
        {
            // The list is created lazily, so callers always get a non-null list they can add to.
            resourceAlias = new ArrayList<Alias_v4_0>();
        }
        // This returns the live list rather than a copy; additions to it are marshalled back out.
        return this.resourceAlias;
    }
}
