package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IAgentPropertyQueryResponse;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.schema.v1_0.BridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgentPropertyQueryResponse complex type.
 * 
 * @see DownstreamContentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryResponse", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "agent",
        "primaryasp" })
public class AgentPropertyQueryResponse_v1_2
    extends DownstreamContentBlock_v1_2
    implements Serializable, IAgentPropertyQueryResponse
{
    // The agent uses the v1_0 BridgeAgent class inside a 1.2 element. Required by the schema, but
    // null is not rejected when it is set.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected BridgeAgent agent;
    // Required by the schema. A null leaves it out and the response no longer validates.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected PrimaryASP_v1_2 primaryasp;

    /**
     * Gets the value of the agent property.
     * 
     * @return possible object is {@link BridgeAgent }
     * 
     */
    @Override
    public IBridgeAgent getAgent() {
        return agent;
    }

    /**
     * Sets the value of the agent property.
     * 
     * @param value allowed object is {@link BridgeAgent }
     * 
     */
    public void setAgent(BridgeAgent value) {
        this.agent = value;
    }

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return possible object is {@link PrimaryASP_v1_2 }
     * 
     */
    @Override
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value allowed object is {@link PrimaryASP_v1_2 }
     * 
     */
    public void setPrimaryasp(PrimaryASP_v1_2 value) {
        this.primaryasp = value;
    }

    // Only the v1_0 BridgeAgent is accepted. Any other IBridgeAgent throws ClassCastException.
    @Override
    public void setAgent(IBridgeAgent value) {
        setAgent((BridgeAgent) value);
    }

    // Returns the v1_0 type, which matches what setAgent casts to.
    @Override
    public IBridgeAgent createIBridgeAgent() {
        return new BridgeAgent();
    }

    // Throws ClassCastException unless the value is a PrimaryASP_v1_2.
    @Override
    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP_v1_2) value);
    }

    @Override
    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP_v1_2();
    }

}
