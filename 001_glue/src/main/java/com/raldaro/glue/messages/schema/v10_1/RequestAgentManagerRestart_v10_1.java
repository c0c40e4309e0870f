package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IRequestAgentManagerRestart;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A request to restart the agent manager.
 * 
 * <p>Java class for RequestAgentManagerRestart complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestAgentManagerRestart", namespace = "urn:X-quest.com:glue/messages/10.1")
public class RequestAgentManagerRestart_v10_1 extends UpstreamContentBlock_v10_1 implements Serializable, IRequestAgentManagerRestart {

  /**
   * Required in the schema, but nothing here enforces it; a null value is simply left out when
   * marshalling.
   */
  @XmlAttribute(required = true)
  protected String restartMessage;

  /**
   * Gets the value of the restart message attribute.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  @Override
  public String getRestartMessage() {
    return restartMessage;
  }

  /**
   * Sets the value of the restart message attribute.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  @Override
  public void setRestartMessage(String value) {
    this.restartMessage = value;
  }
}
