package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v10.DownstreamMessagesAdapter_v100;
import com.raldaro.glue.messages.schema.v10_1.DownstreamMessages_v10_1;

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
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0.0}DownstreamMessages">
 *       &lt;sequence>
 *         &lt;group ref="{urn:X-quest.com:glue/messages/10.0}DownstreamMessageTypes" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"downstreamMessageTypesV10"})
@XmlSeeAlso({
    // Lets JAXB bind the later DownstreamMessages_v10_1 subtype where this type is declared.
    DownstreamMessages_v10_1 .class
})
public class DownstreamMessages_v10
    extends DownstreamMessagesAdapter_v100
    implements Serializable, IDownstreamMessages
{

    // The element name alone selects the Java class on unmarshalling, and the class selects the
    // name on marshalling; each block type needs exactly one entry here. Elements not listed are
    // not bound into this list.
    @XmlElements({
        // Element order in the list follows document order, so the sequence of mixed block types
        // is kept.
        @XmlElement(name = "control-remote-agent-query-result", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteAgentQueryResult_v10 .class),
        @XmlElement(name = "properties-change", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentPropertyChange_v10 .class),
        @XmlElement(name = "control-remote-host-query-result", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteHostQueryResult_v10 .class),
        @XmlElement(name = "control-remote-agent-create-result", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentControlServiceRemoteAgentCreateResult_v10 .class),
        @XmlElement(name = "discovery-agent-property-query-response", namespace = "urn:X-quest.com:glue/messages/10.0", type = AgentPropertyQueryResponse_v10 .class),
        @XmlElement(name = "all-agent-status-request", namespace = "urn:X-quest.com:glue/messages/10.0", type = AllAgentStatusRequest_v10 .class)
    })
    protected List<DownstreamContentBlock_v10> downstreamMessageTypesV10;

    /**
     * The inner Glue messages
     * Gets the value of the downstreamMessageTypesV10 property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the downstreamMessageTypesV10 property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDownstreamMessageTypes_V10().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentQueryResult_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentPropertyChange_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteHostQueryResult_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentControlServiceRemoteAgentCreateResult_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AgentPropertyQueryResponse_v10 }
     * {@link com.raldaro.glue.messages.schema.v10.AllAgentStatusRequest_v10 }
     *
     *
     */
    @Override
    public List<DownstreamContentBlock_v10> getDownstreamMessageTypes_V10() {
        // Created on first access so the getter never returns null; a batch with zero blocks,
        // allowed by minOccurs 0, yields an empty list.
        if (downstreamMessageTypesV10 == null) {
            downstreamMessageTypesV10 = new ArrayList<DownstreamContentBlock_v10>();
        }
        // Live list: callers add blocks directly here since there is no setter.
        return this.downstreamMessageTypesV10;
    }

}
