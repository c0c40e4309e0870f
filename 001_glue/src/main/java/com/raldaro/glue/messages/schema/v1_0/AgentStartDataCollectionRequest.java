package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentStartDataCollectionRequest;
import com.raldaro.glue.messages.IBridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This message asks an agent to start data collection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentStartDataCollectionRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent"
})
public class AgentStartDataCollectionRequest
    extends UpstreamContentBlock
    implements Serializable, IAgentStartDataCollectionRequest
{

    // Only this field is mapped to the agent child element, because field access is in force;
    // getters and setters do not affect the XML.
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
        // The cast throws ClassCastException for any IBridgeAgent that is not a BridgeAgent, so
        // callers should obtain instances from createIBridgeAgent.
        this.setAgent(((BridgeAgent) value));
    }

    // Returns a fresh, empty BridgeAgent that the caller fills in and then passes to setAgent.
    public IBridgeAgent createIBridgeAgent() {
        return new BridgeAgent();
    }

}
