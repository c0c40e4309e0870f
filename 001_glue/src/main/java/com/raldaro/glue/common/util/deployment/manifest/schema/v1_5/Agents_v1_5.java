package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the agents element. Each child's element name picks its concrete Agent_v1_5
 * subclass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", propOrder = {
    "list"
})
public class Agents_v1_5
    implements Serializable
{

    // The element name decides the Java type in both directions. For example, a fogbank-agent
    // element becomes JFogbankAgent_v1_5, and a FglAMAgent_v1_5 is written back as a plain agent
    // element. A subclass missing from this list cannot be marshalled.
    @XmlElements({
        @XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = JFogbankAgent_v1_5 .class),
        @XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = JCollectorAgent_v1_5.class),
        @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = SimulatorAgent_v1_5 .class),
        @XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", type = FglAMAgent_v1_5 .class)
    })
    protected List<Agent_v1_5> list;

    /**
     * Gets the value of the list property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the list property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_5 }
     * {@link JCollectorAgent_v1_5 }
     * {@link SimulatorAgent_v1_5 }
     * {@link FglAMAgent_v1_5 }
     * {@link JFogbankAgent_v1_5 }
     * 
     * 
     */
    public List<Agent_v1_5> getList() {
        // Created lazily, so an empty agents element and a missing one both give an empty list.
        // The list is never null.
        if (list == null) {
            list = new ArrayList<Agent_v1_5>();
        }
        return this.list;
    }

}
