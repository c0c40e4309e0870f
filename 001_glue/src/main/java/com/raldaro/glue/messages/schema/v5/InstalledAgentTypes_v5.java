package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IInstalledAgentTypes;
import com.raldaro.glue.messages.IMsgAgentType;
import com.raldaro.glue.messages.schema.v1_0.MsgAgentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Upstream block listing installed agent types, each written as an agent-type element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstalledAgentTypes", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "agentType" })
public class InstalledAgentTypes_v5 extends UpstreamContentBlock_v5 implements Serializable, IInstalledAgentTypes {

	// The element name is set explicitly as agent-type, so it does not follow the field name.
	@XmlElement(name = "agent-type", namespace = "urn:X-quest.com:glue/messages/5")
	protected List<MsgAgentType> agentType;

	/**
	 * Gets the value of the agentType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the agentType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAgentType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link MsgAgentType }
	 * 
	 * 
	 */
	@Override
	public List<? extends IMsgAgentType> getAgentType() {
		// Lazily created; the result is never null and is the live list.
		if (agentType == null) {
			agentType = new ArrayList<MsgAgentType>();
		}
		return this.agentType;
	}

	// A non MsgAgentType value throws ClassCastException and the list is unchanged.
	@Override
	public void addAgentType(IMsgAgentType value) {
		((List) this.getAgentType()).add((MsgAgentType) value);

	}

	// Detached instance; use addAgentType to include it.
	@Override
	public IMsgAgentType createAgentType() {
		return new MsgAgentType();
	}

}
