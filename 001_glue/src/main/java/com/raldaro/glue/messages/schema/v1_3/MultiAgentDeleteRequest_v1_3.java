package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IMultiAgentDeleteRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MultiAgentDeleteRequest complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MultiAgentDeleteRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}agent" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiAgentDeleteRequest", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"agent"})
public class MultiAgentDeleteRequest_v1_3 extends UpstreamContentBlock_v1_3 implements Serializable, IMultiAgentDeleteRequest
{

	// The schema asks for at least one agent, but nothing here enforces that; an empty list is
	// written with no agent elements.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
	protected List<Agent_v1_3> agent;



	public List<? extends IAgent> getAgent()
	{
		// Lazily created, so callers never see null. Changes to the returned list change the
		// request.
		if (agent == null)
		{
			agent = new ArrayList<Agent_v1_3>();
		}
		return agent;
	}


	// Any value that is not an Agent_v1_3 throws ClassCastException.
	public void addAgent(final IAgent value)
	{
		((List) getAgent()).add((Agent_v1_3) value);
	}

	public IAgent createAgent()
	{
		return new Agent_v1_3();
	}
}
