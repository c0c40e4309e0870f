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
 *         &lt;element name="property" type="{urn:X-quest.com:glue/credential-repository/4.0}PropertyType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "property" })
public class Properties implements Serializable
{
    // Each property is written as its own property element of PropertyType in the 4.0 namespace.
    // The schema marks it required, but an unmarshalled object may still carry no entries.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<PropertyType_v4_0> property;

    /**
     * Gets the value of the property property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the property property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getProperty().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list PropertyType_v4_0
     *
     */
    public List<PropertyType_v4_0> getProperty()
    {
        // If the XML had no property elements, the field stays null until this getter is first
        // called.
        if (property == null)
        {
            // The list is created lazily, so callers never need a null check and can add to it
            // directly.
            property = new ArrayList<PropertyType_v4_0>();
        }
        // This returns the live list itself; changes made through it are marshalled back out.
        return this.property;
    }
}
