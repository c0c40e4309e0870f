package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentPropertyQueryRequest;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.schema.v1_3.BridgeAgent_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Message sent from an Listener to a BridgeServer to probe a target system instance to find out information about it to populate Model element attributes
 * 
 * <p>Java class for AgentPropertyQueryRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyQueryRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}agent"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryRequest", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = "agent")
public class AgentPropertyQueryRequest_v10 extends UpstreamContentBlock_v10 implements Serializable, IAgentPropertyQueryRequest {

  /**
   * The agent element uses BridgeAgent_v1_3, whereas the response and discovery messages use the
   * v1_0 BridgeAgent.
   */
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
  protected BridgeAgent_v1_3 agent;

  /**
   * Gets the value of the agent property.
   * 
   * @return
   *     possible object is
   *     {@link BridgeAgent_v1_3 }
   *     
   */
  @Override
  public IBridgeAgent getAgent() {
    return this.agent;
  }

  /**
   * Sets the value of the agent property.
   * 
   * @param value
   *     allowed object is
   *     {@link BridgeAgent_v1_3 }
   *     
   */
  public void setAgent(BridgeAgent_v1_3 value) {
    this.agent = value;
  }

  /**
   * Narrows to BridgeAgent_v1_3; passing a v1_0 BridgeAgent or any other type throws
   * ClassCastException.
   */
  @Override
  public void setAgent(IBridgeAgent value) {
    setAgent((BridgeAgent_v1_3) value);
  }

  /**
   * Returns the one concrete type that setAgent(IBridgeAgent) accepts.
   */
  @Override
  public IBridgeAgent createIBridgeAgent() {
    return new BridgeAgent_v1_3();
  }
}
