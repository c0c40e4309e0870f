package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentPropertyQueryResponse;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.schema.v1_0.BridgeAgent;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains a PrimaryASP structure describing the target system instance
 * 
 * <p>Java class for AgentPropertyQueryResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyQueryResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/10.0}primaryasp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryResponse", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"agent", "primaryasp"})
public class AgentPropertyQueryResponse_v10 extends DownstreamContentBlock_v10 implements Serializable, IAgentPropertyQueryResponse {

  // Required in the schema, but the setter does not enforce it, so the field can be null before
  // marshalling.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0", required = true)
  protected BridgeAgent agent;

  // Required in the schema; it is written after agent, following propOrder.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0", required = true)
  protected PrimaryASP_v1_2 primaryasp;

  /**
   * Gets the value of the agent property.
   * 
   * @return
   *     possible object is
   *     {@link BridgeAgent }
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
   *     {@link PrimaryASP_v1_2 }
   *     
   */
  @Override
  public IPrimaryASP getPrimaryasp() {
    return this.primaryasp;
  }

  /**
   * Sets the value of the primaryasp property.
   * 
   * @param value
   *     allowed object is
   *     {@link PrimaryASP_v1_2 }
   *     
   */
  public void setPrimaryasp(PrimaryASP_v1_2 value) {
    this.primaryasp = value;
  }

  // Narrows to the v1_0 BridgeAgent; any other IBridgeAgent implementation throws
  // ClassCastException.
  @Override
  public void setAgent(IBridgeAgent value) {
    setAgent((BridgeAgent) value);
  }

  // Returns the v1_0 BridgeAgent so the result can be passed to setAgent(IBridgeAgent).
  @Override
  public IBridgeAgent createIBridgeAgent() {
    return new BridgeAgent();
  }

  // Narrows to PrimaryASP_v1_2; any other implementation throws ClassCastException.
  @Override
  public void setPrimaryasp(IPrimaryASP value) {
    setPrimaryasp((PrimaryASP_v1_2) value);
  }

  @Override
  public IPrimaryASP createIPrimaryASP() {
    return new PrimaryASP_v1_2();
  }
}
