package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentCreate;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The agent-control-service-remote-agent contains information for the remote-agent that should be created.
 *
 * To uniquely identify a remote-agent both the host-id and agent-id must be unique.
 *
 * The host-id and agent-id of the resultant remote-agent is optional.
 *
 * It is recommeded that if the host-id/agent-id are not specified then the following combinations of parameters should be used:
 *
 * Use the remote-host-display-name and remote-agent-name parameters to align with RecordEvent's host-name and service parameters, respectively.
 * The remote-host-address should contain the IP address of the remote hos named in remote-host-display-name.
 * If this information is not known, then it is recommended to set the remote-host-address to the RecordEvent's origin host parameter.
 * By default, use the DefaultAgent's build-number as the remote-agent-build-number unless otherwise specified.
 * By default, use {@value AgentsConstants#UNSPECIFIED} for the remote-agent-internal-name name. * <p>Java class for AgentControlServiceRemoteAgentCreate
 * complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteAgentCreate"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamAgentBlock"&gt;
 *       &lt;attribute name="remote-host-id" use="required" type="{urn:X-quest.com:glue/messages/8.0}uuid" /&gt;
 *       &lt;attribute name="remote-host-display-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-internal-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteAgentCreate", namespace = "urn:X-quest.com:glue/messages/10.0")
public class AgentControlServiceRemoteAgentCreate_v10 extends UpstreamAgentBlock_v10 implements Serializable,
    IAgentControlServiceRemoteAgentCreate {

  /**
   * This attribute is required; Adapter1 converts the UUID to and from its schema text form.
   */
  @XmlAttribute(name = "remote-host-id", required = true)
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID   remoteHostId;
  @XmlAttribute(name = "remote-host-display-name", required = true)
  protected String remoteHostDisplayName;
  @XmlAttribute(name = "remote-agent-type", required = true)
  protected String remoteAgentType;
  @XmlAttribute(name = "remote-agent-name", required = true)
  protected String remoteAgentName;
  /**
   * This is the only optional attribute in the type and may be null.
   */
  @XmlAttribute(name = "remote-agent-internal-name")
  protected String remoteAgentInternalName;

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
   * Gets the value of the remoteAgentInternalName property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentInternalName() {
    return remoteAgentInternalName;
  }

  /**
   * Sets the value of the remoteAgentInternalName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentInternalName(String value) {
    this.remoteAgentInternalName = value;
  }

}
