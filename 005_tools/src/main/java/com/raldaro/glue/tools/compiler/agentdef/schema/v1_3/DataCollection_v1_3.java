package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   A data-collection element is used to define how an agent will collect data
 *                 
 * 
 * <p>Java class for DataCollection complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DataCollection">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}collector" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "collector"
})
public class DataCollection_v1_3
    implements Serializable
{

    // The schema requires at least one collector, but an empty list is still marshalled without
    // complaint.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3", required = true)
    protected List<Collector> collector;

    /**
     * Gets the value of the collector property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the collector property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCollector().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Collector }
     * 
     * 
     * @return
     *     The value of the collector property.
     */
    public List<Collector> getCollector() {
        // The list is created lazily and is never null; collectors keep their XML order.
        if (collector == null) {
            collector = new ArrayList<Collector>();
        }
        return this.collector;
    }

}
