/*
 * Holds one downstream message's ordered mix of content blocks for JAXB binding, mapping each XML
 * element name to its concrete block class. With field access, JAXB reads and writes the list
 * field directly, while callers reach it through the lazily created getter, which overrides the
 * superclass accessor.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v1_3.DownstreamMessagesAdapter_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DownstreamMessages complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamMessages">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamMessagesAdapter_v1_3">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}get-logs-from-all-agents"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}set-agent-state"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}create-agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}discovery-agent-property-query-response"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}agent-list"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"downstreamMessageTypesV13"})
public class DownstreamMessages_v1_3 extends DownstreamMessagesAdapter_v1_3 implements Serializable, IDownstreamMessages
{

    // On unmarshal the element name picks the class to build, and on marshal the entry's runtime
    // class picks the element name. For example, a CreateAgent_v1_3 entry is written as
    // create-agent, and an agent-list element is read back as AgentListResponse_v1_3.
    @XmlElements({@XmlElement(name = "get-logs-from-all-agents", namespace = "urn:X-quest.com:glue/messages/1.3", type = LogsFromAllAgentsRequest_v1_3.class),
            @XmlElement(name = "set-agent-state", namespace = "urn:X-quest.com:glue/messages/1.3", type = SetAgentState_v1_3.class),
            @XmlElement(name = "create-agent", namespace = "urn:X-quest.com:glue/messages/1.3", type = CreateAgent_v1_3.class),
            @XmlElement(name = "discovery-agent-property-query-response", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentPropertyQueryResponse_v1_3.class),
            @XmlElement(name = "agent-list", namespace = "urn:X-quest.com:glue/messages/1.3", type = AgentListResponse_v1_3.class),

    })
    protected List<DownstreamContentBlock_v1_3> downstreamMessageTypesV13;

    // Returns the live list rather than a copy, so blocks added through it appear in the
    // marshalled output.
    @Override
    public List<DownstreamContentBlock_v1_3> getDownstreamMessageTypes_V1_3()
    {
        // The field stays null when nothing was unmarshalled or added, so the list is created on
        // first access and callers never receive null.
        if (downstreamMessageTypesV13 == null)
        {
            downstreamMessageTypesV13 = new ArrayList<DownstreamContentBlock_v1_3>();
        }
        // Later calls return this same instance.
        return downstreamMessageTypesV13;
    }
}
