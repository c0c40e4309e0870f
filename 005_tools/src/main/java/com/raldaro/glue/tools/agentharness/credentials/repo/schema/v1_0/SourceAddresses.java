package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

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
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/1.0}source-address" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sourceAddress"
})
public class SourceAddresses implements Serializable {

    // Each source-address element is read into one RegExType_v1_0 that wraps a compiled pattern.
    // The order of the document is kept.
    @XmlElement(name = "source-address", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected List<RegExType_v1_0> sourceAddress;

    /**
     * Gets the value of the sourceAddress property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourceAddress property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourceAddress().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RegExType_v1_0 }
     *
     *
     */
    public List<RegExType_v1_0> getSourceAddress() {
        // The list is created on first access, so callers never see null. An absent element and an
        // empty list cannot be told apart.
        if (sourceAddress == null) {
            sourceAddress = new ArrayList<RegExType_v1_0>();
        }
        // This returns the live list rather than a copy. Changes made through it alter what this
        // object later writes out.
        return this.sourceAddress;
    }

}
