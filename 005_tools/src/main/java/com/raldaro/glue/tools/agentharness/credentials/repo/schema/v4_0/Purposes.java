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
 *         &lt;element name="purpose" type="{urn:X-quest.com:glue/credential-repository/4.0}RegExType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "purpose" })
public class Purposes implements Serializable
{
    // Each purpose is a RegExType element holding a compiled pattern. The schema requires at least
    // one, but this is not enforced when reading.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<RegExType_v4_0> purpose;

    /**
     * Gets the value of the purpose property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the purpose property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getPurpose().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list RegExType_v4_0
     *
     */
    public List<RegExType_v4_0> getPurpose()
    {
        // If the XML had no purpose elements, the field stays null until this getter is first
        // called.
        if (purpose == null)
        {
            // The list is created lazily, so callers always get a non-null list they can add to.
            purpose = new ArrayList<RegExType_v4_0>();
        }
        // This returns the live list; any change to it shows up in the marshalled output.
        return this.purpose;
    }
}
