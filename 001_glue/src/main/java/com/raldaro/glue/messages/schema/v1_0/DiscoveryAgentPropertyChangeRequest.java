package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IDiscoveryAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This message is used to ask the ASP if a property change is allowed to an existing agent.  
 * 
 * <p>Java class for DiscoveryAgentPropertyChangeRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DiscoveryAgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}primaryasp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryAgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent",
    "primaryasp"
})
public class DiscoveryAgentPropertyChangeRequest
    extends UpstreamContentBlock
    implements Serializable, IDiscoveryAgentPropertyChangeRequest
{

    // Required, and written before primaryasp following propOrder.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected BridgeAgent agent;
    // Required. The field name matches the primaryasp element name directly.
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

    public void setAgent(IBridgeAgent value) {
        // The cast limits this to BridgeAgent instances, such as those from createIBridgeAgent.
        this.setAgent(((BridgeAgent) value));
    }

    public void setPrimaryasp(IPrimaryASP value) {
        // Only PrimaryASP instances pass the cast; createIPrimaryASP provides one.
        this.setPrimaryasp(((PrimaryASP) value));
    }

    // Factory for an agent object compatible with setAgent.
    public IBridgeAgent createIBridgeAgent() {
        return new BridgeAgent();
    }

    // Factory for a primary ASP object compatible with setPrimaryasp.
    public IPrimaryASP createIPrimaryASP() {
        return new PrimaryASP();
    }

}
