package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IInstalledAgents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InstalledAgents complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="InstalledAgents">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InstalledAgents", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"agents"})
public class InstalledAgents_v1_3 extends UpstreamContentBlock_v1_3 implements Serializable, IInstalledAgents
{

	// The field is named agents, so the element is written as "agents" rather than the "agent"
	// shown in the schema.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Agent_v1_3> agents;


	public List<? extends IAgent> getAgents()
	{
		// Lazily created, so callers never see null; empty means no installed agents.
		if (agents == null)
		{
			agents = new ArrayList<Agent_v1_3>();
		}
		return agents;
	}


	// Any value that is not an Agent_v1_3 throws ClassCastException.
	public void addAgents(final IAgent value)
	{
		((List) getAgents()).add((Agent_v1_3) value);
	}

	public IAgent createAgents()
	{
		return new Agent_v1_3();
	}
}
