package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for UpstreamAgentBlock complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/10.1")
public abstract class UpstreamAgentBlock_v10_1 extends UpstreamContentBlock_v10_1 implements Serializable, IUpstreamAgentBlock {

  /**
   * Mirrors the downstream agent block. Null leaves the attribute out. Concrete subclasses must
   * also be listed in UpstreamMessages for marshalling.
   */
  @XmlAttribute(name = "agentid")
  @XmlJavaTypeAdapter(Adapter1 .class)
  protected UUID agentid;

  /**
   * Gets the value of the agentid attribute.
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
   * Sets the value of the agentid attribute.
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
