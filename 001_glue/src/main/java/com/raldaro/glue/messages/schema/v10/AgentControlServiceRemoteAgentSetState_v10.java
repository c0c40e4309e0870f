package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentSetState;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The agent-control-service-remote-agent-set-state message changes the state of a remote agent. The Agent is uniquely identified by both the
 * remote-host-id and remote-agent-id parameters.
 *
 * <p>Java class for AgentControlServiceRemoteAgentSetState complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteAgentSetState"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamAgentBlock"&gt;
 *       &lt;attribute name="remote-host-id" use="required" type="{urn:X-quest.com:glue/messages/8.0}uuid" /&gt;
 *       &lt;attribute name="remote-host-display-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-id" use="required" type="{urn:X-quest.com:glue/messages/8.0}uuid" /&gt;
 *       &lt;attribute name="remote-agent-type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-state" use="required" type="{urn:X-quest.com:glue/messages/10.0}AgentState" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteAgentSetState", namespace = "urn:X-quest.com:glue/messages/10.0")
public class AgentControlServiceRemoteAgentSetState_v10 extends UpstreamAgentBlock_v10 implements Serializable,
    IAgentControlServiceRemoteAgentSetState {

  /**
   * Every attribute in this message is required, because the host id and the agent id together
   * identify the agent.
   */
  @XmlAttribute(name = "remote-host-id", required = true)
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID                 remoteHostId;
  @XmlAttribute(name = "remote-host-display-name", required = true)
  protected String               remoteHostDisplayName;
  @XmlAttribute(name = "remote-agent-id", required = true)
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID                 remoteAgentId;
  @XmlAttribute(name = "remote-agent-type", required = true)
  protected String               remoteAgentType;
  @XmlAttribute(name = "remote-agent-name", required = true)
  protected String               remoteAgentName;
  /**
   * This uses the v1_3 Adapter1, not the v1_0 one used for the UUIDs; it maps AgentState to and
   * from its schema text.
   */
  @XmlAttribute(name = "remote-state", required = true)
  @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_3.Adapter1.class)
  protected AgentState remoteState;

  /**
   * Gets the value of the remoteHostId property.
   *
   * @return possible object is {@link UUID }
   *
   */
  @Override
  public UUID getRemoteHostId() {
    return remoteHostId;
  }

  /**
   * Sets the value of the remoteHostId property.
   *
   * @param value allowed object is {@link UUID }
   *
   */
  @Override
  public void setRemoteHostId(UUID value) {
    this.remoteHostId = value;
  }

  /**
   * Gets the value of the remoteHostDisplayName property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostDisplayName() {
    return remoteHostDisplayName;
  }

  /**
   * Sets the value of the remoteHostDisplayName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostDisplayName(String value) {
    this.remoteHostDisplayName = value;
  }

  /**
   * Gets the value of the remoteAgentId property.
   *
   * @return possible object is {@link UUID }
   *
   */
  @Override
  public UUID getRemoteAgentId() {
    return remoteAgentId;
  }

  /**
   * Sets the value of the remoteAgentId property.
   *
   * @param value allowed object is {@link UUID }
   *
   */
  @Override
  public void setRemoteAgentId(UUID value) {
    this.remoteAgentId = value;
  }

  /**
   * Gets the value of the remoteAgentType property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentType() {
    return remoteAgentType;
  }

  /**
   * Sets the value of the remoteAgentType property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentType(String value) {
    this.remoteAgentType = value;
  }

  /**
   * Gets the value of the remoteAgentName property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentName() {
    return remoteAgentName;
  }

  /**
   * Sets the value of the remoteAgentName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentName(String value) {
    this.remoteAgentName = value;
  }

  /**
   * Gets the value of the remoteState property.
   *
   * @return possible object is {@link AgentState }
   *
   */
  @Override
  public AgentState getRemoteState() {
    return remoteState;
  }

  /**
   * Sets the value of the remoteState property.
   *
   * @param value allowed object is {@link AgentState }
   *
   */
  @Override
  public void setRemoteState(AgentState value) {
    this.remoteState = value;
  }

}
