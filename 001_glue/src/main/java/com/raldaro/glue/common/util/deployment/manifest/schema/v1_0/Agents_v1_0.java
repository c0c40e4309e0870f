package com.raldaro.glue.common.util.deployment.manifest.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * A list of the agents that the manifest defines.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0", propOrder = { "agent" })
public class Agents_v1_0 implements Serializable {

    /**
     * An XML element for representing an agent definition.
     */
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.0.0", required = true)
    protected List<Agent_v1_0> agent;

    /**
     * Gets the value of the agent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the agent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_0 }
     * 
     * 
     */
    public List<Agent_v1_0> getAgent() {
        // Created on first read so callers can add agents without a null check.
        if (agent == null) {
            // An empty list breaks the schema's required agent element if it is marshalled without
            // items.
            agent = new ArrayList<Agent_v1_0>();
        }
        // Returns the live list; changes made through it change this object.
        return this.agent;
    }

}
