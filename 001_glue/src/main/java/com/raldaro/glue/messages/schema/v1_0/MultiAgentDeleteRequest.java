package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMultiAgentDeleteRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request to delete one or more agents.
 * 
 * <p>
 * Java class for MultiAgentDeleteRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MultiAgentDeleteRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiAgentDeleteRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "agent" })
public class MultiAgentDeleteRequest extends UpstreamContentBlock implements Serializable,
		IMultiAgentDeleteRequest {

	// The element name comes from the field name "agent". Renaming the field changes the XML, and
	// zero entries are valid under the schema.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<Agent> agent;

	/**
	 * Gets the value of the agent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addAgent(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IAgent> getAgent() {
		// The list is created lazily, so a request with no agent elements returns an empty list
		// rather than null.
		if (agent == null) {
			agent = new ArrayList<Agent>();
		}
		// The live list is returned. Add through addAgent, whose cast requires Agent instances.
		return agent;
	}

	/**
	 * Adds a new value to the agent property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 * @param value
	 */
	public void addAgent(com.raldaro.glue.messages.IAgent value) {
		((List) getAgent()).add((Agent) value);
	}

	/**
	 * Creates a new value for the agent property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 */
	public com.raldaro.glue.messages.IAgent createAgent() {
		// The returned Agent is detached. Pass it to addAgent to include it.
		return new Agent();
	}

}
