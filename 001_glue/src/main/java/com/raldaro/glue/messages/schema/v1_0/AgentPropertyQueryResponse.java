package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentPropertyQueryResponse;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IPrimaryASP;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentPropertyQueryResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyQueryResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.0}BridgeAgent"/>
 *         &lt;element name="primaryasp" type="{urn:X-quest.com:glue/messages/1.0}PrimaryASP"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryResponse", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent",
    "primaryasp"
})
public class AgentPropertyQueryResponse
    extends DownstreamContentBlock
    implements Serializable, IAgentPropertyQueryResponse
{

    // Both elements are marked required and are written in the propOrder sequence, agent first,
    // then primaryasp.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected BridgeAgent agent;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected PrimaryASP primaryasp;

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

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return
     *     possible object is
     *     {@link PrimaryASP }
     *     
     */
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrimaryASP }
     *     
     */
    public void setPrimaryasp(PrimaryASP value) {
        this.primaryasp = value;
    }

	// A BridgeAgent instance is required; any other implementation throws ClassCastException.
	@Override
	public void setAgent(IBridgeAgent value) {
		setAgent((BridgeAgent)value);
	}

	@Override
	public IBridgeAgent createIBridgeAgent() {
		return new BridgeAgent();
	}

	// A PrimaryASP instance is required; any other implementation throws ClassCastException.
	@Override
	public void setPrimaryasp(IPrimaryASP value) {
		setPrimaryasp((PrimaryASP)value);
	}

	// Use these factories so that the casts in the interface setters hold.
	@Override
	public IPrimaryASP createIPrimaryASP() {
		return new PrimaryASP();
	}

}
