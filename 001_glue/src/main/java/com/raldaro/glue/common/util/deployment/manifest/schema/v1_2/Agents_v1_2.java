/*
 * Holds the children of a manifest's agents element as one ordered list of Agent_v1_2 subclasses.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agents", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "list"
})
public class Agents_v1_2
    implements Serializable
{

    // On reading, the XML element name picks the concrete class, and on writing, the runtime class
    // picks the element name. A plain agent element becomes an FglAMAgent_v1_2, and a
    // fogbank-agent element becomes a JFogbankAgent_v1_2. Entries of different kinds stay in
    // document order.
    @XmlElements({
        @XmlElement(name = "collector-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = JCollectorAgent_v1_2.class),
        @XmlElement(name = "fogbank-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = JFogbankAgent_v1_2 .class),
        @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = SimulatorAgent_v1_2 .class),
        @XmlElement(name = "agent", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", type = FglAMAgent_v1_2 .class)
    })
    protected List<Agent_v1_2> list;

    // Creates the list on first access and returns the live list rather than a copy. There is no
    // setter, so callers add agents through the returned list.
    public List<Agent_v1_2> getList() {
        if (list == null) {
            list = new ArrayList<Agent_v1_2>();
        }
        return this.list;
    }

}
