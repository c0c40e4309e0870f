/*
 * Describes what a credential query asks for: a list of type names as child elements, plus
 * optional attributes for the target and source hosts and addresses, the target port and the
 * purpose. It extends the version 4 query adapter and exposes plain getters and setters, with the
 * type list created on demand.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.schema.adapters.v4.CredentialQueryTypeAdapter_v4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "CredentialQueryType", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "type"
})
public class CredentialQueryType_v4 extends CredentialQueryTypeAdapter_v4
    implements Serializable, ICredentialQueryType {

  // These are repeated type elements; the list is reached only through getType, and callers modify
  // it in place.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
  protected List<String> type;

  // None of these attributes is marked required, so each getter below may return null when the
  // attribute was absent from the XML.
  @XmlAttribute(name = "target-host")
  protected String targetHost;

  // Boxed so that an absent target-port attribute stays null instead of becoming 0; callers that
  // unbox it must check for null first.
  @XmlAttribute(name = "target-port")
  protected Integer targetPort;

  @XmlAttribute(name = "purpose")
  protected String purpose;

  @XmlAttribute(name = "target-address")
  protected String targetAddress;

  @XmlAttribute(name = "source-host")
  protected String sourceHost;

  @XmlAttribute(name = "source-address")
  protected String sourceAddress;

  // Once created, the same list comes back on every call, so whatever is added through it is what
  // gets marshalled.
  public List<String> getType() {
    if(this.type == null) {
      this.type = new ArrayList<String>();
    }
    return this.type;
  }

  public String getTargetHost() {
    return this.targetHost;
  }

  public void setTargetHost(String value) {
    this.targetHost = value;
  }

  public Integer getTargetPort() {
    return this.targetPort;
  }

  public void setTargetPort(Integer value) {
    this.targetPort = value;
  }

  public String getPurpose() {
    return this.purpose;
  }

  public void setPurpose(String value) {
    this.purpose = value;
  }

  public String getTargetAddress() {
    return this.targetAddress;
  }

  public void setTargetAddress(String value) {
    this.targetAddress = value;
  }

  public String getSourceHost() {
    return this.sourceHost;
  }

  public void setSourceHost(String value) {
    this.sourceHost = value;
  }

  public String getSourceAddress() {
    return this.sourceAddress;
  }

  public void setSourceAddress(String value) {
    this.sourceAddress = value;
  }
}
