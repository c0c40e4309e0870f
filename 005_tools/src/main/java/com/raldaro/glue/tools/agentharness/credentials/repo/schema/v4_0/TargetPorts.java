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
 *         &lt;element name="target-port" type="{urn:X-quest.com:glue/credential-repository/4.0}RegExType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "targetPort" })
public class TargetPorts implements Serializable
{
    // Ports are matched as text against a RegExType pattern, not parsed as numbers, so one pattern
    // can cover several ports.
    @XmlElement(name = "target-port", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = true)
    protected List<RegExType_v4_0> targetPort;

    /**
     * Gets the value of the targetPort property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the targetPort property.
     *
     * <p>For example, to add a new item, do as follows:
     *
     * <pre>
     *    getTargetPort().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list RegExType_v4_0
     *
     */
    public List<RegExType_v4_0> getTargetPort()
    {
        // If the XML had no target-port elements, the field stays null until this getter is first
        // called.
        if (targetPort == null)
        {
            // The list is created lazily, so callers always get a non-null list they can add to.
            targetPort = new ArrayList<RegExType_v4_0>();
        }
        // This returns the live list rather than a copy, so changes to it are marshalled back out.
        return this.targetPort;
    }

}
