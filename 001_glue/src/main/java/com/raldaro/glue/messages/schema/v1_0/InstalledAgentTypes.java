package com.raldaro.glue.messages.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Contains the agent types installed on a machine.
 * 
 * 
 * <p>
 * Java class for InstalledAgentTypes complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="InstalledAgentTypes">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}agent-type"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstalledAgentTypes", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "agentType" })
public class InstalledAgentTypes extends UpstreamContentBlock implements Serializable,
		com.raldaro.glue.messages.IInstalledAgentTypes {

	// With field access, JAXB reads and writes this list directly. A document with no agent-type
	// elements can leave it null, which is why the getter creates it on demand.
	@XmlElement(name = "agent-type", namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<MsgAgentType> agentType;

	/**
	 * Gets the value of the agentType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agentType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addAgentType(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MsgAgentType }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IMsgAgentType> getAgentType() {
		// The list is created lazily, so callers never see null. An empty message yields an empty
		// list that is then stored on the object, not a fresh copy.
		if (agentType == null) {
			agentType = new ArrayList<MsgAgentType>();
		}
		// This returns the live list, so writes through the add method show up when the object is
		// marshalled.
		return agentType;
	}

	/**
	 * Adds a new value to the agentType property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MsgAgentType }
	 * 
	 * @param value
	 */
	public void addAgentType(com.raldaro.glue.messages.IMsgAgentType value) {
		((List) getAgentType()).add((MsgAgentType) value);
	}

	/**
	 * Creates a new value for the agentType property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MsgAgentType }
	 * 
	 */
	public com.raldaro.glue.messages.IMsgAgentType createAgentType() {
		// The new object is not added to the list. Pass it to addAgentType for it to be sent.
		return new MsgAgentType();
	}

}
