/*
 * Holds the manifest's agents element as one ordered, mixed list of Agent_v1_1 subclasses, where
 * the element name of each child decides which class is created.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "list"
})
public class Agents_v1_1
        implements Serializable {

    // Maps element names to classes: an agent element becomes FglAMAgent_v1_1, simulator-agent
    // becomes SimulatorAgent_v1_1, and so on. On output the runtime class picks the element name,
    // so only these four classes have a name assigned.
    @XmlElements({
            @XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = FglAMAgent_v1_1.class),
            @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = SimulatorAgent_v1_1.class),
            @XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = JFogbankAgent_v1_1.class),
            @XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", type = JCollectorAgent_v1_1.class)
    })
    protected List<Agent_v1_1> list;

    // Creates the list on first use and returns the live list rather than a copy, so callers add
    // agents through it; there is no setter.
    public List<Agent_v1_1> getList() {
        if (list == null) {
            list = new ArrayList<Agent_v1_1>();
        }
        return this.list;
    }

}
