package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentSimulatorCreateRequest;
import com.raldaro.glue.messages.IMsgAgentType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks the connected bridge to create a set of simulator agents of the given agent type
 * 
 * <p>Java class for AgentSimulatorCreateRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentSimulatorCreateRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent-type" type="{urn:X-quest.com:glue/messages/1.0}MsgAgentType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="count" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentSimulatorCreateRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agentType"
})
public class AgentSimulatorCreateRequest
	extends UpstreamAgentBlock
    implements Serializable, IAgentSimulatorCreateRequest
{

    // agentType is an element rather than an attribute, so it is listed in propOrder and count is
    // not.
    @XmlElement(name = "agent-type", namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected MsgAgentType agentType;
    // A primitive int with no nillable form: an absent count reads as 0, and 0 is also always
    // marshalled.
    @XmlAttribute(name = "count", required = true)
    protected int count;

    /**
     * 
     * 					The type of agents to be created
     * 					
     * 
     * @return
     *     possible object is
     *     {@link MsgAgentType }
     *     
     */
    @Override
    public IMsgAgentType getAgentType() {
        return agentType;
    }

    /**
     * Sets the value of the agentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link MsgAgentType }
     *     
     */
    public void setAgentType(MsgAgentType value) {
        this.agentType = value;
    }

    /**
     * 
     * 					The number of agents to be created
     * 					
     * 
     */
    @Override
    public int getCount() {
        // A value of 0 cannot be told apart from a missing attribute, and nothing here rejects
        // negative counts.
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     */
    @Override
    public void setCount(int value) {
        this.count = value;
    }

	// A MsgAgentType instance is required; any other IMsgAgentType implementation throws
	// ClassCastException.
	@Override
	public void setAgentType(IMsgAgentType value) {
		setAgentType((MsgAgentType)value);
	}

	// Build the agent type through this factory so that the cast in setAgentType succeeds.
	@Override
	public IMsgAgentType createIMsgAgentType() {
		return new MsgAgentType();
	}

}
