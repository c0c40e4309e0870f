package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentControlServiceRemoteAgentQuery;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The agent-control-service-remote-agent contains information for the remote-agent that should be queried. This acts as a form <em>query by example</em>
 * query.
 *
 * If parameters are specified, then they must <em>equals-ignore-case</em> the corresponding remote-host/remote-agent record that is being matched against. If
 * the parameter is not specified, then it is treated as a wild card and is not compared.
 *
 * <p>Java class for AgentControlServiceRemoteAgentQuery complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteAgentQuery"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamAgentBlock"&gt;
 *       &lt;attribute name="remote-host-id" type="{urn:X-quest.com:glue/messages/8.0}uuid" /&gt;
 *       &lt;attribute name="remote-host-display-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-hostname" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-address" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-build-number" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-os-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-os-version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-host-os-arch" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-instance-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-id" type="{urn:X-quest.com:glue/messages/8.0}uuid" /&gt;
 *       &lt;attribute name="remote-agent-type" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-package" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-version" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-build-number" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="remote-agent-internal-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteAgentQuery", namespace = "urn:X-quest.com:glue/messages/10.0")
public class AgentControlServiceRemoteAgentQuery_v10 extends UpstreamAgentBlock_v10 implements Serializable,
    IAgentControlServiceRemoteAgentQuery {

  /**
   * Every attribute here is optional; a null field acts as a wildcard and the server does not
   * compare it.
   */
  @XmlAttribute(name = "remote-host-id")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID   remoteHostId;
  @XmlAttribute(name = "remote-host-display-name")
  protected String remoteHostDisplayName;
  @XmlAttribute(name = "remote-host-hostname")
  protected String remoteHostHostname;
  @XmlAttribute(name = "remote-host-address")
  protected String remoteHostAddress;
  @XmlAttribute(name = "remote-host-version")
  protected String remoteHostVersion;
  @XmlAttribute(name = "remote-host-build-number")
  protected String remoteHostBuildNumber;
  @XmlAttribute(name = "remote-host-os-name")
  protected String remoteHostOsName;
  @XmlAttribute(name = "remote-host-os-version")
  protected String remoteHostOsVersion;
  @XmlAttribute(name = "remote-host-os-arch")
  protected String remoteHostOsArch;
  @XmlAttribute(name = "remote-agent-instance-name")
  protected String remoteAgentInstanceName;
  /**
   * Only the remote-host-id and remote-agent-id are typed as UUID through Adapter1; every other
   * criterion is a plain string.
   */
  @XmlAttribute(name = "remote-agent-id")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID   remoteAgentId;
  @XmlAttribute(name = "remote-agent-type")
  protected String remoteAgentType;
  @XmlAttribute(name = "remote-agent-package")
  protected String remoteAgentPackage;
  @XmlAttribute(name = "remote-agent-version")
  protected String remoteAgentVersion;
  @XmlAttribute(name = "remote-agent-build-number")
  protected String remoteAgentBuildNumber;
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
   * Gets the value of the remoteHostHostname property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostHostname() {
    return remoteHostHostname;
  }

  /**
   * Sets the value of the remoteHostHostname property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostHostname(String value) {
    this.remoteHostHostname = value;
  }

  /**
   * Gets the value of the remoteHostAddress property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostAddress() {
    return remoteHostAddress;
  }

  /**
   * Sets the value of the remoteHostAddress property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostAddress(String value) {
    this.remoteHostAddress = value;
  }

  /**
   * Gets the value of the remoteHostVersion property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostVersion() {
    return remoteHostVersion;
  }

  /**
   * Sets the value of the remoteHostVersion property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostVersion(String value) {
    this.remoteHostVersion = value;
  }

  /**
   * Gets the value of the remoteHostBuildNumber property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostBuildNumber() {
    return remoteHostBuildNumber;
  }

  /**
   * Sets the value of the remoteHostBuildNumber property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostBuildNumber(String value) {
    this.remoteHostBuildNumber = value;
  }

  /**
   * Gets the value of the remoteHostOsName property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostOsName() {
    return remoteHostOsName;
  }

  /**
   * Sets the value of the remoteHostOsName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostOsName(String value) {
    this.remoteHostOsName = value;
  }

  /**
   * Gets the value of the remoteHostOsVersion property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostOsVersion() {
    return remoteHostOsVersion;
  }

  /**
   * Sets the value of the remoteHostOsVersion property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostOsVersion(String value) {
    this.remoteHostOsVersion = value;
  }

  /**
   * Gets the value of the remoteHostOsArch property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteHostOsArch() {
    return remoteHostOsArch;
  }

  /**
   * Sets the value of the remoteHostOsArch property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteHostOsArch(String value) {
    this.remoteHostOsArch = value;
  }

  /**
   * Gets the value of the remoteAgentInstanceName property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentInstanceName() {
    return remoteAgentInstanceName;
  }

  /**
   * Sets the value of the remoteAgentInstanceName property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentInstanceName(String value) {
    this.remoteAgentInstanceName = value;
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
   * Gets the value of the remoteAgentPackage property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentPackage() {
    return remoteAgentPackage;
  }

  /**
   * Sets the value of the remoteAgentPackage property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentPackage(String value) {
    this.remoteAgentPackage = value;
  }

  /**
   * Gets the value of the remoteAgentVersion property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentVersion() {
    return remoteAgentVersion;
  }

  /**
   * Sets the value of the remoteAgentVersion property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentVersion(String value) {
    this.remoteAgentVersion = value;
  }

  /**
   * Gets the value of the remoteAgentBuildNumber property.
   *
   * @return possible object is {@link String }
   *
   */
  @Override
  public String getRemoteAgentBuildNumber() {
    return remoteAgentBuildNumber;
  }

  /**
   * Sets the value of the remoteAgentBuildNumber property.
   *
   * @param value allowed object is {@link String }
   *
   */
  @Override
  public void setRemoteAgentBuildNumber(String value) {
    this.remoteAgentBuildNumber = value;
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
