package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the agent list under the manifest's agents element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", propOrder = {
    "list"
})
public class Agents_v1_7
    implements Serializable {

    // Each element name maps to one subclass, so the XML tag alone picks the concrete type on
    // reading. On writing, an object whose class is not listed here cannot be marshalled.
    @XmlElements({
        // The plain "agent" tag maps to FglAMAgent_v1_7, not to the abstract base.
        @XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = JCollectorAgent_v1_7 .class),
        @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = SimulatorAgent_v1_7 .class),
        @XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = JFogbankAgent_v1_7 .class),
        @XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", type = FglAMAgent_v1_7 .class)
    })
    protected List<Agent_v1_7> list;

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
     * {@link JCollectorAgent_v1_7 }
     * {@link Agent_v1_7 }
     * {@link FglAMAgent_v1_7 }
     * {@link SimulatorAgent_v1_7 }
     * {@link JFogbankAgent_v1_7 }
     * 
     * 
     */
    public List<Agent_v1_7> getList() {
        // Lazily created so callers never see null. This is also why there is no setter: JAXB
        // fills the same list.
        if (list == null) {
            list = new ArrayList<Agent_v1_7>();
        }
        return this.list;
    }

}
