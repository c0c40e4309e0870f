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
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/4.0}policy-alias" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "policyAlias" })
public class PolicyAliases implements Serializable
{
    // Each alias is written as its own policy-alias element in the credential-repository 4.0
    // namespace. The schema requires at least one, but JAXB does not enforce that on unmarshal.
    @XmlElement(name = "policy-alias", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<Alias_v4_0> policyAlias;

    /**
     * Gets the value of the policyAlias property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the policyAlias property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getPolicyAlias().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list Alias_v4_0
     *
     */
    public List<Alias_v4_0> getPolicyAlias()
    {
        // A document with no policy-alias elements leaves this field null, so the list is created
        // here on first access.
        if (policyAlias == null)
        {
            // Callers always get a non-null list, empty if the XML had no entries, and additions
            // made to it are marshalled back out.
            policyAlias = new ArrayList<Alias_v4_0>();
        }
        // This returns the live list rather than a copy, so edits to it change this object
        // directly.
        return this.policyAlias;
    }
}
