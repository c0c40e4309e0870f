package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_0.DownstreamMessagesAdapter_v1_0;
import com.raldaro.glue.messages.schema.v1_1.DownstreamMessages_v1_1;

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
 * <p>Java class for DownstreamMessages complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "downstreamMessageTypes"
})
@XmlSeeAlso({
    // Registers the 1.1 subclass with the JAXB context, so a 1.0 context can also bind and marshal
    // DownstreamMessages_v1_1 instances.
    DownstreamMessages_v1_1 .class
})
public class DownstreamMessages
    extends DownstreamMessagesAdapter_v1_0
    implements Serializable, IDownstreamMessages
{

    // Each entry maps one element name to one concrete block class. Unmarshalling picks the class
    // by element name, and marshalling picks the name by the runtime class of each list item. A
    // list item whose class is not listed here cannot be marshalled. Adding a new message type
    // therefore needs a new entry here.
    @XmlElements({
        // The list is a repeated choice with no fixed order. The items keep the order of the XML
        // and are written back in list order.
        @XmlElement(name = "discovery-agent-property-query-response", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentPropertyQueryResponse.class),
        @XmlElement(name = "get-agent-state", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetAgentState.class),
        @XmlElement(name = "deploy-agent-archive", namespace = "urn:X-quest.com:glue/messages/1.0", type = DeployAgentArchive.class),
        @XmlElement(name = "agent-list", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentListResponse.class),
        @XmlElement(name = "server-endpoints", namespace = "urn:X-quest.com:glue/messages/1.0", type = ServerConfiguration.class),
        @XmlElement(name = "deploy-packages", namespace = "urn:X-quest.com:glue/messages/1.0", type = DeployPackages.class),
        @XmlElement(name = "remote-destroy", namespace = "urn:X-quest.com:glue/messages/1.0", type = RemoteProcessDestroy.class),
        @XmlElement(name = "file-transfer", namespace = "urn:X-quest.com:glue/messages/1.0", type = FileTransfer.class),
        @XmlElement(name = "get-agent-instances", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetAgentInstances.class),
        @XmlElement(name = "inprogress", namespace = "urn:X-quest.com:glue/messages/1.0", type = DownstreamInProgress.class),
        @XmlElement(name = "get-agent-types", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetAgentTypes.class),
        @XmlElement(name = "delete-agent", namespace = "urn:X-quest.com:glue/messages/1.0", type = DeleteAgent.class),
        @XmlElement(name = "remote-exec", namespace = "urn:X-quest.com:glue/messages/1.0", type = RemoteProcessExec.class),
        @XmlElement(name = "install-packages", namespace = "urn:X-quest.com:glue/messages/1.0", type = InstallPackages.class),
        @XmlElement(name = "server-message", namespace = "urn:X-quest.com:glue/messages/1.0", type = MessageToClient.class),
        @XmlElement(name = "restart", namespace = "urn:X-quest.com:glue/messages/1.0", type = Restart.class),
        @XmlElement(name = "start-oop-host", namespace = "urn:X-quest.com:glue/messages/1.0", type = StartOutOfProcessHost.class),
        @XmlElement(name = "properties-change", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentPropertyChange.class),
        @XmlElement(name = "simulated-agents", namespace = "urn:X-quest.com:glue/messages/1.0", type = AgentSimulatorCreateResponse.class),
        @XmlElement(name = "init-agent-update", namespace = "urn:X-quest.com:glue/messages/1.0", type = InitAgentUpdate.class),
        @XmlElement(name = "set-agent-state", namespace = "urn:X-quest.com:glue/messages/1.0", type = SetAgentState.class),
        @XmlElement(name = "empty", namespace = "urn:X-quest.com:glue/messages/1.0", type = EmptyDownstream.class),
        @XmlElement(name = "get-agent-log-filenames", namespace = "urn:X-quest.com:glue/messages/1.0", type = GetAgentLogFilenames.class),
        @XmlElement(name = "create-agent", namespace = "urn:X-quest.com:glue/messages/1.0", type = CreateAgent.class)
    })
    protected List<DownstreamContentBlock> downstreamMessageTypes;

    /**
     * Gets the value of the downstreamMessageTypes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the downstreamMessageTypes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDownstreamMessageTypes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgentPropertyQueryResponse }
     * {@link GetAgentState }
     * {@link DeployAgentArchive }
     * {@link AgentListResponse }
     * {@link ServerConfiguration }
     * {@link DeployPackages }
     * {@link RemoteProcessDestroy }
     * {@link FileTransfer }
     * {@link GetAgentInstances }
     * {@link DownstreamInProgress }
     * {@link GetAgentTypes }
     * {@link DeleteAgent }
     * {@link RemoteProcessExec }
     * {@link InstallPackages }
     * {@link MessageToClient }
     * {@link Restart }
     * {@link StartOutOfProcessHost }
     * {@link AgentPropertyChange }
     * {@link AgentSimulatorCreateResponse }
     * {@link InitAgentUpdate }
     * {@link SetAgentState }
     * {@link EmptyDownstream }
     * {@link GetAgentLogFilenames }
     * {@link CreateAgent }
     * 
     * 
     */
    @Override
    public List<DownstreamContentBlock> getDownstreamMessageTypes() {
        // JAXB leaves the field null when no child elements are present. This creates the list on
        // first access, so callers always receive a non-null list and can add to it directly.
        if (downstreamMessageTypes == null) {
            // Allocated only once. Later calls return the same live list, so changes made through
            // any reference are seen by the object.
            downstreamMessageTypes = new ArrayList<DownstreamContentBlock>();
        }
        return this.downstreamMessageTypes;
    }

}
