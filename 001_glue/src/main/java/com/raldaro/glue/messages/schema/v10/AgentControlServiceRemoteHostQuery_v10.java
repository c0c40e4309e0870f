package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAgentControlServiceRemoteHostQuery;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Request for a List of all remote hosts currently being managed by the ACS.
 * 
 * <p>Java class for AgentControlServiceRemoteHostQuery complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentControlServiceRemoteHostQuery">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamAgentBlock">
 *       &lt;attribute name="remote-host-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-display-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-hostname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-build-number" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-os-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-os-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="remote-host-os-arch" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentControlServiceRemoteHostQuery", namespace = "urn:X-quest.com:glue/messages/10.0")
public class AgentControlServiceRemoteHostQuery_v10 extends UpstreamAgentBlock_v10 implements Serializable, IAgentControlServiceRemoteHostQuery {

  /**
   * Every attribute of this query is optional and may be null after unmarshalling; the remote host
   * ID is converted to and from its string form by Adapter1.
   */
  @XmlAttribute(name = "remote-host-id")
  @XmlJavaTypeAdapter(Adapter1.class)
  protected UUID remoteHostId;
  /**
   * Display name of the remote host; optional, so it may be null after unmarshalling.
   */
  @XmlAttribute(name = "remote-host-display-name")
  protected String remoteHostDisplayName;
  /**
   * Host name of the remote host; optional, so it may be null after unmarshalling.
   */
  @XmlAttribute(name = "remote-host-hostname")
  protected String remoteHostHostname;
  /**
   * Address of the remote host, kept as a free-form string with no format check.
   */
  @XmlAttribute(name = "remote-host-address")
  protected String remoteHostAddress;
  /**
   * Version string of the remote host; not parsed or validated here.
   */
  @XmlAttribute(name = "remote-host-version")
  protected String remoteHostVersion;
  /**
   * Build number is held as a string, not as a number, so any text is accepted.
   */
  @XmlAttribute(name = "remote-host-build-number")
  protected String remoteHostBuildNumber;
  /**
   * Operating system name of the remote host; optional, so it may be null after unmarshalling.
   */
  @XmlAttribute(name = "remote-host-os-name")
  protected String remoteHostOsName;
  /**
   * Operating system version of the remote host; optional, so it may be null after unmarshalling.
   */
  @XmlAttribute(name = "remote-host-os-version")
  protected String remoteHostOsVersion;
  /**
   * Operating system architecture of the remote host; optional, so it may be null after
   * unmarshalling.
   */
  @XmlAttribute(name = "remote-host-os-arch")
  protected String remoteHostOsArch;

  /**
   * Gets the value of the remoteHostId property.
   * 
   * @return
   *     possible object is
   *     {@link UUID }
   *     
   */
  @Override
  public UUID getRemoteHostId() {
    return this.remoteHostId;
  }

  /**
   * Sets the value of the remoteHostId property.
   * 
   * @param value
   *     allowed object is
   *     {@link UUID }
   *     
   */
  @Override
  public void setRemoteHostId(UUID value) {
    this.remoteHostId = value;
  }

  /**
   * Gets the value of the remoteHostDisplayName property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostDisplayName() {
    return this.remoteHostDisplayName;
  }

  /**
   * Sets the value of the remoteHostDisplayName property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostDisplayName(String value) {
    this.remoteHostDisplayName = value;
  }

  /**
   * Gets the value of the remoteHostHostname property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostHostname() {
    return this.remoteHostHostname;
  }

  /**
   * Sets the value of the remoteHostHostname property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostHostname(String value) {
    this.remoteHostHostname = value;
  }

  /**
   * Gets the value of the remoteHostAddress property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostAddress() {
    return this.remoteHostAddress;
  }

  /**
   * Sets the value of the remoteHostAddress property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostAddress(String value) {
    this.remoteHostAddress = value;
  }

  /**
   * Gets the value of the remoteHostVersion property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostVersion() {
    return this.remoteHostVersion;
  }

  /**
   * Sets the value of the remoteHostVersion property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostVersion(String value) {
    this.remoteHostVersion = value;
  }

  /**
   * Gets the value of the remoteHostBuildNumber property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostBuildNumber() {
    return this.remoteHostBuildNumber;
  }

  /**
   * Sets the value of the remoteHostBuildNumber property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostBuildNumber(String value) {
    this.remoteHostBuildNumber = value;
  }

  /**
   * Gets the value of the remoteHostOsName property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostOsName() {
    return this.remoteHostOsName;
  }

  /**
   * Sets the value of the remoteHostOsName property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostOsName(String value) {
    this.remoteHostOsName = value;
  }

  /**
   * Gets the value of the remoteHostOsVersion property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostOsVersion() {
    return this.remoteHostOsVersion;
  }

  /**
   * Sets the value of the remoteHostOsVersion property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostOsVersion(String value) {
    this.remoteHostOsVersion = value;
  }

  /**
   * Gets the value of the remoteHostOsArch property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRemoteHostOsArch() {
    return this.remoteHostOsArch;
  }

  /**
   * Sets the value of the remoteHostOsArch property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRemoteHostOsArch(String value) {
    this.remoteHostOsArch = value;
  }
}
