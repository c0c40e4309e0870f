package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreateResult;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.schema.v1_3.Agent_v1_3;
import com.raldaro.glue.messages.schema.v6.Host_v6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An agent-control-service generates an agent-control-service-remote-agent-create-result in response to a agent-control-service-remote-agent-create
 * request message.
 *
 * The agent-control-service-remote-agent-create-result message indicates the result of attempting to add and start an instance of the specified
 * remote-agent to the specified remote-host.
 *
 * If successful, then the result message will also contain the information for the newly created remote-agent and remote-host.
 *
 * <p>Java class for AgentControlServiceRemoteAgentCreateResult complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteAgentCreateResult"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamAgentBlock"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="agent-control-service-remote-agent" type="{urn:X-quest.com:glue/messages/8.0}Agent" minOccurs="0"/&gt;
 *         &lt;element name="agent-control-service-remote-host" type="{urn:X-quest.com:glue/messages/8.0}Host" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="success" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="errorMessage" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteAgentCreateResult", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = { "agentControlServiceRemoteAgent", "agentControlServiceRemoteHost" })
public class AgentControlServiceRemoteAgentCreateResult_v10 extends DownstreamAgentBlock_v10 implements Serializable,
    IAgentControlServiceRemoteAgentCreateResult {

  // The element is optional in the schema, so this stays null when the create failed or no agent
  // was returned.
  @XmlElement(name = "agent-control-service-remote-agent", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected Agent_v1_3 agentControlServiceRemoteAgent;
  // Also optional; it is null unless the create result carries the host.
  @XmlElement(name = "agent-control-service-remote-host", namespace = "urn:X-quest.com:glue/messages/10.0")
  protected Host_v6    agentControlServiceRemoteHost;
  // This attribute is required, and as a primitive it reads as false when it has never been set.
  @XmlAttribute(name = "success", required = true)
  protected boolean    success;
  // This is an optional attribute and is left null when there is no error to report.
  @XmlAttribute(name = "errorMessage")
  protected String     errorMessage;

  /**
   * Gets the value of the agentControlServiceRemoteAgent property.
   *
   * @return possible object is {@link Agent_v1_3 }
   *
   */
  @Override
  public IAgent getAgentControlServiceRemoteAgent() {
    return agentControlServiceRemoteAgent;
  }

  /**
   * Sets the value of the agentControlServiceRemoteAgent property.
   *
   * @param value allowed object is {@link Agent_v1_3 }
   *
   */
  public void setAgentControlServiceRemoteAgent(Agent_v1_3 value) {
    this.agentControlServiceRemoteAgent = value;
  }

  /**
   * Gets the value of the agentControlServiceRemoteHost property.
   *
   * @return possible object is {@link Host_v6 }
   *
   */
  @Override
  public IHost getAgentControlServiceRemoteHost() {
    return agentControlServiceRemoteHost;
  }

  /**
   * Sets the value of the agentControlServiceRemoteHost property.
   *
   * @param value allowed object is {@link Host_v6 }
   *
   */
  public void setAgentControlServiceRemoteHost(Host_v6 value) {
    this.agentControlServiceRemoteHost = value;
  }

  /**
   * Gets the value of the success property.
   *
   */
  @Override
  public boolean isSuccess() {
    return success;
  }

  /**
   * Sets the value of the success property.
   *
   */
  @Override
  public void setSuccess(boolean value) {
    this.success = value;
  }

  /**
   * Gets the value of the errorMessage property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Sets the value of the errorMessage property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setErrorMessage(String value) {
    this.errorMessage = value;
  }

  @Override
  public void setAgentControlServiceRemoteAgent(IAgent value) {
    // The cast throws ClassCastException for any IAgent that is not an Agent_v1_3; passing null is
    // allowed.
    setAgentControlServiceRemoteAgent((Agent_v1_3) value);
  }

  @Override
  public IAgent createIAgent() {
    // Callers should use this factory so that the agent they pass back to the setter has the
    // concrete type it needs.
    return new Agent_v1_3();
  }

  @Override
  public void setAgentControlServiceRemoteHost(IHost value) {
    // The cast throws ClassCastException for any IHost that is not a Host_v6.
    setAgentControlServiceRemoteHost((Host_v6) value);
  }

  @Override
  public IHost createIHost() {
    Host_v6 host = new Host_v6();
    // The host is stamped V10 so that it matches this message's schema version; a plain new
    // Host_v6 would not carry it.
    host.setSchemaVersion("V10");
    return host;
  }

}
