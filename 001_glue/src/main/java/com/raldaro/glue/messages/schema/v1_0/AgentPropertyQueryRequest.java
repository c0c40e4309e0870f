package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentPropertyQueryRequest;
import com.raldaro.glue.messages.IBridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentPropertyQueryRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyQueryRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.0}BridgeAgent"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent"
})
public class AgentPropertyQueryRequest
    extends UpstreamContentBlock
    implements Serializable, IAgentPropertyQueryRequest
{

    // The schema requires the agent element, but required is not set here, so it can unmarshal as
    // null.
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

	// A BridgeAgent instance is required; any other IBridgeAgent implementation throws
	// ClassCastException.
	@Override
	public void setAgent(IBridgeAgent value) {
		setAgent((BridgeAgent)value);
	}

	// Build the agent through this factory so that the cast in setAgent succeeds.
	@Override
	public IBridgeAgent createIBridgeAgent() {
		return new BridgeAgent();
	}

}
