/*
 * Groups the upstream content blocks of one message in a single mixed list, kept in document
 * order. Each XML element name maps to one concrete block class. For example, JAXB reads an
 * agent-status element into an AgentStatus_v1_3 and writes that object back under the same name.
 * The list is exposed through getUpstreamMessageTypes_V1_3, which overrides a method declared in a
 * supertype.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_3.UpstreamMessagesAdapter_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
	    "upstreamMessageTypesV13"
	})
public class UpstreamMessages_v1_3
	extends UpstreamMessagesAdapter_v1_3
    implements Serializable, IUpstreamMessages
{

    // On read, the element name chooses the Java class; on write, the object's class chooses the
    // element name. Because every listed class is distinct, each block's element name is fixed by
    // its class; for example, a TopologyData_v1_3 is always written as topology-data.
    @XmlElements({
        @XmlElement(name = "stop-data-collection", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentStopDataCollectionRequest_v1_3.class),
        @XmlElement(name = "delete-agent-request", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentDeleteRequest_v1_3.class),
        @XmlElement(name = "installed-agent-instances", namespace = "urn:X-quest.com:glue/messages/1.3", type = InstalledAgents_v1_3.class),
        @XmlElement(name = "discovery-agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.3", type = DiscoveryAgentPropertyChangeRequest_v1_3.class),
        @XmlElement(name = "raw-topology-data", namespace = "urn:X-quest.com:glue/messages/1.3", type = RawTopologyData_v1_3.class),
        @XmlElement(name = "agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentPropertyChangeRequest_v1_3.class),
        @XmlElement(name = "agent-updates", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentUpdateRequest_v1_3.class),
        @XmlElement(name = "start-data-collection", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentStartDataCollectionRequest_v1_3.class),
        @XmlElement(name = "multi-delete-agent-request", namespace = "urn:X-quest.com:glue/messages/1.3", type = MultiAgentDeleteRequest_v1_3.class),
        @XmlElement(name = "agent-status", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentStatus_v1_3.class),
        @XmlElement(name = "topology-data", namespace = "urn:X-quest.com:glue/messages/1.3", type = TopologyData_v1_3.class),
        @XmlElement(name = "discovery-agent-property-query", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentPropertyQueryRequest_v1_3.class)
    })
    protected List<UpstreamContentBlock_v1_3> upstreamMessageTypesV13;

	// Creates the list on first use and returns the field itself. Callers therefore add blocks
	// directly to it, and an absent element reads as an empty list rather than null.
	@Override
	public List<UpstreamContentBlock_v1_3> getUpstreamMessageTypes_V1_3() {
        if (upstreamMessageTypesV13 == null) {
        	upstreamMessageTypesV13 = new ArrayList<UpstreamContentBlock_v1_3>();
        }
        return upstreamMessageTypesV13;		
	}
	
}
