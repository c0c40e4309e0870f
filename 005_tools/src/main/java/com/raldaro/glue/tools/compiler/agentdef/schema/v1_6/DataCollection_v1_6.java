package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the collectors of one agent, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
    "collector"
})
public class DataCollection_v1_6
    implements Serializable
{

    // Required by the schema, yet the list may still be empty after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6", required = true)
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
     */
    public List<Collector> getCollector() {
        // Created lazily, so callers always get a non-null list.
        if (collector == null) {
            collector = new ArrayList<Collector>();
        }
        return this.collector;
    }

}
