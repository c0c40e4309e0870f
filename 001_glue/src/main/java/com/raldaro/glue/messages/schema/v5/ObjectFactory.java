/*
 * Builds each v5 message class through its no-argument constructor, one method per class, so JAXB
 * can create these types when it reads or writes the v5 namespace. The factory keeps no state, so
 * its methods can be called in any order and each call returns a fresh object. Nothing is filled
 * in: list fields stay null until their getters first run, and no schema version is set here,
 * unlike the Host objects that Headers_v5 stamps with V5.
 */
package com.raldaro.glue.messages.schema.v5;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The XmlRegistry mark lets a JAXB context use these create methods as factories for the package's
 * types.
 */
@XmlRegistry
public class ObjectFactory {

	public UpstreamEnvelope_v5 createUpstreamEnvelope_v5() {
		return new UpstreamEnvelope_v5();
	}

	public UpstreamMessages_v5 createUpstreamMessages_v5() {
		return new UpstreamMessages_v5();
	}

	public DownstreamEnvelope_v5 createDownstreamEnvelope_v5() {
		return new DownstreamEnvelope_v5();
	}

	public DownstreamMessages_v5 createDownstreamMessages_v5() {
		return new DownstreamMessages_v5();
	}

	public Headers_v5 createHeaders_v5() {
		return new Headers_v5();
	}

	public CredentialQuery_v5 createCredentialQuery_v5() {
		return new CredentialQuery_v5();
	}

	public TopologyDataValue_v5 createTopologyDataValue_v5() {
		return new TopologyDataValue_v5();
	}

	public CredentialQueryType_v5 createCredentialQueryType_v5() {
		return new CredentialQueryType_v5();
	}

	public CredentialEvent_v5 createCredentialEvent_v5() {
		return new CredentialEvent_v5();
	}

	public Placeholder_v5 createPlaceholder_v5() {
		return new Placeholder_v5();
	}

	public InstalledAgentTypes_v5 createInstalledAgentTypes_v5() {
		return new InstalledAgentTypes_v5();
	}

	public CredentialAgentQuery_v5 createCredentialAgentQuery_v5() {
		return new CredentialAgentQuery_v5();
	}

	public CredentialAgentEvent_v5 createCredentialAgentEvent_v5() {
		return new CredentialAgentEvent_v5();
	}

	public CredentialConnectionTestResult_v5 createCredentialConnectionTestResult_v5() {
		return new CredentialConnectionTestResult_v5();
	}

	public TopologyDataNode_v5 createTopologyDataNode_v5() {
		return new TopologyDataNode_v5();
	}

	/**
	 * This and Placeholder_v5 are the only element types that a DownstreamMessages_v5 content list
	 * maps.
	 */
	public CredentialConnectionTest_v5 createCredentialConnectionTest_v5() {
		return new CredentialConnectionTest_v5();
	}

	public CredentialQueryPropertyType_v5 createCredentialQueryPropertyType_v5() {
		return new CredentialQueryPropertyType_v5();
	}

	public CredentialEventPropertyType_v5 createCredentialEventPropertyType_v5() {
		return new CredentialEventPropertyType_v5();
	}

	public CredentialEventType_v5 createCredentialEventType_v5() {
		return new CredentialEventType_v5();
	}

	public TopologyData_v5 createTopologyData_v5() {
		return new TopologyData_v5();
	}

}
