package com.raldaro.glue.messages.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains the agents installed on a machine.
 * 
 * 
 * <p>
 * Java class for InstalledAgents complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="InstalledAgents">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}agent"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstalledAgents", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "agents" })
public class InstalledAgents extends UpstreamContentBlock implements Serializable,
		com.raldaro.glue.messages.IInstalledAgents {

	// No element name is given, so JAXB derives it from the field name "agents". This differs from
	// the "agent" reference in the schema fragment, so renaming the field changes the element name
	// on the wire.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<Agent> agents;

	/**
	 * Gets the value of the agents property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the agents property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addAgents(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IAgent> getAgents() {
		// The list is created on first access and stored. Both the getter and addAgents rely on it
		// never being null afterwards.
		if (agents == null) {
			agents = new ArrayList<Agent>();
		}
		// Callers get the live list. Its wildcard type blocks adds, so additions must go through
		// addAgents, whose cast throws ClassCastException for IAgent implementations other than
		// Agent.
		return agents;
	}

	/**
	 * Adds a new value to the agents property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 * @param value
	 */
	public void addAgents(com.raldaro.glue.messages.IAgent value) {
		((List) getAgents()).add((Agent) value);
	}

	/**
	 * Creates a new value for the agents property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Agent }
	 * 
	 */
	public com.raldaro.glue.messages.IAgent createAgents() {
		// This returns a detached Agent. Nothing is added to the list until addAgents is called.
		return new Agent();
	}

}
