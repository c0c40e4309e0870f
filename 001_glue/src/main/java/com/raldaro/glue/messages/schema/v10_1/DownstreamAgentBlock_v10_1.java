package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for DownstreamAgentBlock complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/10.1")
public abstract class DownstreamAgentBlock_v10_1 extends DownstreamContentBlock_v10_1 implements Serializable, IDownstreamAgentBlock {

  /**
   * Optional attribute; null leaves agentid out of the XML.
   */
  @XmlAttribute(name = "agentid")
  @XmlJavaTypeAdapter(Adapter1 .class)
  protected UUID agentid;

  /**
   * Gets the value of the agent identifier attribute.
   *
   * @return
   *     possible object is
   *     {@link UUID }
   *
   */
  @Override
  public UUID getAgentid() {
    return agentid;
  }

  /**
   * Sets the value of the agent identifier attribute.
   *
   * @param value
   *     allowed object is
   *     {@link UUID }
   *
   */
  @Override
  public void setAgentid(UUID value) {
    this.agentid = value;
  }

}
