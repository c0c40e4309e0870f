package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v5.UpstreamMessagesAdapter_v5;
import com.raldaro.glue.messages.schema.v6.UpstreamMessages_v6;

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
 * XmlSeeAlso makes the version 6 subclass known, so a v6 message can be carried where this type is
 * declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "upstreamMessageTypesV5" })
@XmlSeeAlso({ UpstreamMessages_v6.class })
public class UpstreamMessages_v5
	extends UpstreamMessagesAdapter_v5
	implements Serializable, IUpstreamMessages
{


	// Each element name maps to one concrete block class; reading an element not listed here is
	// not bound to this list.
	@XmlElements({
			// Adding a block type requires an entry here and in the XmlSeeAlso of
			// UpstreamContentBlock_v5 to marshal correctly.
			@XmlElement(name = "credential-query", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialQuery_v5.class),
			@XmlElement(name = "credential-agent-event", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialAgentEvent_v5.class),
			@XmlElement(name = "credential-agent-query", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialAgentQuery_v5.class),
			@XmlElement(name = "topology-data", namespace = "urn:X-quest.com:glue/messages/5", type = TopologyData_v5.class),
			@XmlElement(name = "installed-agent-types", namespace = "urn:X-quest.com:glue/messages/5", type = InstalledAgentTypes_v5.class),
			@XmlElement(name = "credential-connection-test-result", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialConnectionTestResult_v5.class),
			@XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialEvent_v5.class)
	})
	protected List<UpstreamContentBlock_v5> upstreamMessageTypesV5;



	/**
	 * Gets the value of the upstreamMessageTypes_V5 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the upstreamMessageTypes_V5 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUpstreamMessageTypes_V5().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CredentialQuery_v5 } {@link CredentialAgentEvent_v5 } {@link CredentialAgentQuery_v5 } {@link TopologyData_v5 } {@link InstalledAgentTypes_v5 } {@link CredentialConnectionTestResult_v5 } {@link CredentialEvent_v5 }
	 * 
	 * 
	 */
	@Override
	public List<UpstreamContentBlock_v5> getUpstreamMessageTypes_V5() {
		// Created on first access so the returned list is never null and changes made to it
		// persist.
		if (upstreamMessageTypesV5 == null) {
			upstreamMessageTypesV5 = new ArrayList<UpstreamContentBlock_v5>();
		}
		return this.upstreamMessageTypesV5;
	}

}
