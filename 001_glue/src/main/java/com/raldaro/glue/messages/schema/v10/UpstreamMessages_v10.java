package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v10.UpstreamMessagesAdapter_v100;
import com.raldaro.glue.messages.schema.v10_1.UpstreamMessages_v10_1;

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
 * <p>Java class for UpstreamMessages complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0.0}UpstreamMessages">
 *       &lt;sequence>
 *         &lt;group ref="{urn:X-quest.com:glue/messages/10.0}UpstreamMessageTypes" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"upstreamMessageTypesV10"})
@XmlSeeAlso({
    // Registers UpstreamMessages_v10_1 so JAXB accepts that subtype where this one is declared.
    UpstreamMessages_v10_1 .class
})
public class UpstreamMessages_v10
    extends UpstreamMessagesAdapter_v100
    implements Serializable, IUpstreamMessages
{

    // Maps each element name to exactly one block class in both directions; an element name
    // missing here is not bound into the list, and a new block type needs its own entry.
    @XmlElements({
        // Mixed block types share one list, and their document order is kept.
        @XmlElement(name = "discovery-agent-properties-change", namespace = "urn:X-quest.com:glue/messages/10.0", type = DiscoveryAgentPropertyChangeRequest_v10 .class),
        @XmlElement(name = "all-agent-status-response", namespace = "urn:X-quest.com:glue/messages/10.0", type = AllAgentStatusResponse_v10 .class),
        @XmlElement(name = "control-remote-agent-create", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteAgentCreate_v10 .class),
        @XmlElement(name = "agent-properties-change", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentPropertyChangeRequest_v10 .class),
        @XmlElement(name = "control-remote-agent-set-state", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteAgentSetState_v10 .class),
        @XmlElement(name = "control-remote-host-query", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteHostQuery_v10 .class),
        @XmlElement(name = "control-remote-agent-query", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteAgentQuery_v10 .class),
        @XmlElement(name = "discovery-agent-property-query", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentPropertyQueryRequest_v10 .class)
    })
    protected List<UpstreamContentBlock_v10> upstreamMessageTypesV10;

    /**
     * The inner Glue messages
     * Gets the value of the upstreamMessageTypesV10 property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the upstreamMessageTypesV10 property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUpstreamMessageTypes_V10().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.raldaro.glue.messages.schema.v10.DiscoveryAgentPropertyChangeRequest_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AllAgentStatusResponse_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentCreate_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentPropertyChangeRequest_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentSetState_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteHostQuery_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentQuery_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentPropertyQueryRequest_v10 }
     *
     *
     */
    @Override
    public List<UpstreamContentBlock_v10> getUpstreamMessageTypes_V10() {
        // Created on first access; with minOccurs 0, a batch with no blocks returns an empty list,
        // never null.
        if (upstreamMessageTypesV10 == null) {
            upstreamMessageTypesV10 = new ArrayList<UpstreamContentBlock_v10>();
        }
        // The list is live: add blocks to it directly, as there is no setter.
        return this.upstreamMessageTypesV10;
    }

}
