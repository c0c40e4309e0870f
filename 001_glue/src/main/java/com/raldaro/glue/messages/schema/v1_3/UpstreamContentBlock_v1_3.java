/*
 * Abstract base, with no fields, for the upstream content blocks of the 1.3 namespace. It gives
 * those blocks a shared XML type and a common Java supertype, which lists such as the one in
 * UpstreamMessages_v1_3 hold.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.3")
@XmlSeeAlso({
    AgentPropertyQueryRequest_v1_3.class,
    InstalledAgents_v1_3.class,
    AgentStartDataCollectionRequest_v1_3.class,
    AgentDeleteRequest_v1_3.class,
    AgentUpdateRequest_v1_3.class,
    RawTopologyData_v1_3.class,
    AgentStopDataCollectionRequest_v1_3.class,
    MultiAgentDeleteRequest_v1_3.class,
    DiscoveryAgentPropertyChangeRequest_v1_3.class,
    UpstreamAgentBlock_v1_3.class
})
public abstract class UpstreamContentBlock_v1_3
	extends ContentBlock_v1_3
	implements Serializable, IUpstreamContentBlock
{

}
