/*
 * Registers factory methods that JAXB uses to build the message, envelope and topology classes of
 * the 1.3 schema namespace. A context built for this package can then create any type listed here.
 * Each method only calls the no-argument constructor of its type and returns the new object with
 * every field unset. Lists on types such as TopologyDataNode_v1_3 are not filled here; their own
 * getters create them on first use.
 */
package com.raldaro.glue.messages.schema.v1_3;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The XmlRegistry annotation marks this class as the place JAXB looks for create methods when it
 * builds a context for the package.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * A public no-argument constructor lets JAXB instantiate the registry itself.
	 */
	public ObjectFactory() {
	}

	public AgentPropertyChangeRequest_v1_3 createAgentPropertyChangeRequest_v1_3() {
		return new AgentPropertyChangeRequest_v1_3();
	}

	public LogsFromAllAgentsRequest_v1_3 createLogsFromAllAgentsRequest_v1_3() {
		return new LogsFromAllAgentsRequest_v1_3();
	}

	public AgentStopDataCollectionRequest_v1_3 createAgentStopDataCollectionRequest_v1_3() {
		return new AgentStopDataCollectionRequest_v1_3();
	}

	public AgentPropertyQueryResponse_v1_3 createAgentPropertyQueryResponse_v1_3() {
		return new AgentPropertyQueryResponse_v1_3();
	}

	public TopologyDataNode_v1_3 createTopologyDataNode_v1_3() {
		return new TopologyDataNode_v1_3();
	}

	public Agent_v1_3 createAgent_v1_3() {
		return new Agent_v1_3();
	}

	/**
	 * This is the only method here whose return type has no _v1_3 suffix; like every other method,
	 * its name is "create" plus the exact class name.
	 */
	public AgentUpdate createAgentUpdate() {
		return new AgentUpdate();
	}

	public AgentDeleteRequest_v1_3 createAgentDeleteRequest_v1_3() {
		return new AgentDeleteRequest_v1_3();
	}

	public AgentStatus_v1_3 createAgentStatus_v1_3() {
		return new AgentStatus_v1_3();
	}

	public AgentStartDataCollectionRequest_v1_3 createAgentStartDataCollectionRequest_v1_3() {
		return new AgentStartDataCollectionRequest_v1_3();
	}

	public BridgeAgent_v1_3 createBridgeAgent_v1_3() {
		return new BridgeAgent_v1_3();
	}

	public SetAgentState_v1_3 createSetAgentState_v1_3() {
		return new SetAgentState_v1_3();
	}

	public UpstreamMessages_v1_3 createUpstreamMessages_v1_3() {
		return new UpstreamMessages_v1_3();
	}

	public TopologyDataValue_v1_3 createTopologyDataValue_v1_3() {
		return new TopologyDataValue_v1_3();
	}

	public AgentListResponse_v1_3 createAgentListResponse_v1_3() {
		return new AgentListResponse_v1_3();
	}

	public Headers_v1_3 createHeaders_v1_3() {
		return new Headers_v1_3();
	}

	public MultiAgentDeleteRequest_v1_3 createMultiAgentDeleteRequest_v1_3() {
		return new MultiAgentDeleteRequest_v1_3();
	}

	/**
	 * Of the types created here, UpstreamEnvelope_v1_3 is the one marked as an XML root element,
	 * so an object from this method is where a whole upstream message is built from.
	 */
	public UpstreamEnvelope_v1_3 createUpstreamEnvelope_v1_3() {
		return new UpstreamEnvelope_v1_3();
	}

	public DownstreamMessages_v1_3 createDownstreamMessages_v1_3() {
		return new DownstreamMessages_v1_3();
	}

	public DownstreamEnvelope_v1_3 createDownstreamEnvelope_v1_3() {
		return new DownstreamEnvelope_v1_3();
	}

	public AgentUpdateRequest_v1_3 createAgentUpdateRequest_v1_3() {
		return new AgentUpdateRequest_v1_3();
	}

	public TopologyData_v1_3 createTopologyData_v1_3() {
		return new TopologyData_v1_3();
	}

	public Host_v1_3 createHost_v1_3() {
		return new Host_v1_3();
	}

	public RawTopologyData_v1_3 createRawTopologyData_v1_3() {
		return new RawTopologyData_v1_3();
	}

	public AgentPropertyQueryRequest_v1_3 createAgentPropertyQueryRequest_v1_3() {
		return new AgentPropertyQueryRequest_v1_3();
	}

	public InstalledAgents_v1_3 createInstalledAgents_v1_3() {
		return new InstalledAgents_v1_3();
	}

	public CreateAgent_v1_3 createCreateAgent_v1_3() {
		return new CreateAgent_v1_3();
	}

	public DiscoveryAgentPropertyChangeRequest_v1_3 createDiscoveryAgentPropertyChangeRequest_v1_3() {
		return new DiscoveryAgentPropertyChangeRequest_v1_3();
	}

}
