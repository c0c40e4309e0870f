package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentStopDataCollectionRequest;
import com.raldaro.glue.messages.IBridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This message asks an agent to stop data collection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentStopDataCollectionRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent"
})
public class AgentStopDataCollectionRequest
    extends UpstreamContentBlock
    implements Serializable, IAgentStopDataCollectionRequest
{

    // With field access, this field alone decides what is written as the agent element. It is
    // optional here, so it may be null after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected BridgeAgent agent;

    /**
     * Gets the value of the agent property.
     * 
     * @return
     *     possible object is
     *     {@link BridgeAgent }
     *     
     */
    public IBridgeAgent getAgent() {
        return agent;
    }

    /**
     * Sets the value of the agent property.
     * 
     * @param value
     *     allowed object is
     *     {@link BridgeAgent }
     *     
     */
    public void setAgent(BridgeAgent value) {
        this.agent = value;
    }

    public void setAgent(IBridgeAgent value) {
        // The downcast fails for any IBridgeAgent other than BridgeAgent; createIBridgeAgent gives
        // a compatible instance.
        this.setAgent(((BridgeAgent) value));
    }

    // Creates an empty BridgeAgent that is compatible with setAgent.
    public IBridgeAgent createIBridgeAgent() {
        return new BridgeAgent();
    }

}
