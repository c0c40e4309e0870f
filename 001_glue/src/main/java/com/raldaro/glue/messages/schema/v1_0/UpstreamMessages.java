/*
 * Binds the 1.0 upstream message container for JAXB. A single list holds every upstream content
 * block in document order, and the element name of each child decides which Java class it becomes.
 * With field access, JAXB reads and writes upstreamMessageTypes directly instead of calling the
 * getter. Callers reach the same list through getUpstreamMessageTypes.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_0.UpstreamMessagesAdapter_v1_0;
import com.raldaro.glue.messages.schema.v1_1.UpstreamMessages_v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Implementation class for interface IUpstreamMessages
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = "upstreamMessageTypes")

@XmlSeeAlso(
{
    // Listing the 1.1 subclass here means a JAXB context built from this class also knows
    // UpstreamMessages_v1_1, so that subtype can be bound without being named separately.
    UpstreamMessages_v1_1.class
})
public class UpstreamMessages
    extends UpstreamMessagesAdapter_v1_0 implements Serializable, IUpstreamMessages
{
    // Each entry pairs an element name with a class. When unmarshalling, an element named
    // inprogress becomes an UpstreamInProgress; when marshalling, an UpstreamInProgress is written
    // back as inprogress. A block whose class is not in this set has no mapping JAXB can use.
    // Names must stay unique within the set, and renaming one changes the wire format that every
    // reader of the 1.0 namespace sees.
    @XmlElements({
        @XmlElement(name = "agent-properties-clone", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentPropertyCloneRequest.class),
        @XmlElement(name = "discovery-agent-property-query", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentPropertyQueryRequest.class),
        @XmlElement(name = "installed-agent-types", namespace = "urn:X-quest.com:glue/messages/1.0", type = InstalledAgentTypes.class),
        @XmlElement(name = "empty", namespace = "urn:X-quest.com:glue/messages/1.0", type = EmptyUpstream.class),
        @XmlElement(name = "agent-request", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentRequest.class),
        @XmlElement(name = "delete-agent-request", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentDeleteRequest.class),
        @XmlElement(name = "create-simulator-agents", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentSimulatorCreateRequest.class),
        @XmlElement(name = "agent-log-filenames", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentLogFilenames.class),
        @XmlElement(name = "inprogress", namespace = "urn:X-quest.com:glue/messages/1.0", type = UpstreamInProgress.class),
        @XmlElement(name = "start-data-collection", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentStartDataCollectionRequest.class),
        @XmlElement(name = "list-agents-request", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentListRequest.class),
        @XmlElement(name = "agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentPropertyChangeRequest.class),
        @XmlElement(name = "multi-delete-agent-request", namespace = "urn:X-quest.com:glue/messages/1.0", type = MultiAgentDeleteRequest.class),
        @XmlElement(name = "host-shutdown", namespace = "urn:X-quest.com:glue/messages/1.0", type = HostShutdown.class),
        @XmlElement(name = "spi-sample-data", namespace = "urn:X-quest.com:glue/messages/1.0", type = ProcessSpiSampleRequest.class),
        @XmlElement(name = "stop-data-collection", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentStopDataCollectionRequest.class),
        @XmlElement(name = "agent-updates", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentUpdateRequest.class),
        @XmlElement(name = "discovery-agent-properties-change", namespace = "urn:X-quest.com:glue/messages/1.0", type = DiscoveryAgentPropertyChangeRequest.class),
        @XmlElement(name = "get-server-endpoinds", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetServerConfiguration.class),
        @XmlElement(name = "get-install-packages", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetInstallPackages.class),
        @XmlElement(name = "create-agent-request", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentCreateRequest.class),
        @XmlElement(name = "installed-agent-instances", namespace = "urn:X-quest.com:glue/messages/1.0", type = InstalledAgents.class),
        @XmlElement(name = "remote-exec-complete", namespace = "urn:X-quest.com:glue/messages/1.0", type = RemoteProcessExit.class),
        @XmlElement(name = "agent-status", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentStatus.class)
    })
    protected List<UpstreamContentBlock> upstreamMessageTypes;


    // Returns the live list rather than a copy, so adding to or removing from the result changes
    // what is marshalled; the class offers no setter for it.
    @Override
    public List<UpstreamContentBlock> getUpstreamMessageTypes() {
        // The field can still be null when no child has been bound or added, so it is created on
        // first access and callers never receive null.
        if (upstreamMessageTypes == null) {
            upstreamMessageTypes = new ArrayList<UpstreamContentBlock>();
        }
        return this.upstreamMessageTypes;
    }
   
}
