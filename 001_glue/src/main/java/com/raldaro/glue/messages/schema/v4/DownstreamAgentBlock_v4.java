/*
 * Adds an optional agentid attribute to downstream version 4 blocks. The class is abstract, so
 * only its subclasses are ever marshalled.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IDownstreamAgentBlock;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/4")
public abstract class DownstreamAgentBlock_v4 extends DownstreamContentBlock_v4 implements Serializable,
    IDownstreamAgentBlock {

  /**
   * Adapter1 converts the UUID to attribute text and back; when the attribute is absent, agentid
   * stays null.
   */
  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
  @XmlAttribute(name = "agentid")
  protected UUID agentid;

  public UUID getAgentid() {
    return this.agentid;
  }

  public void setAgentid(UUID value) {
    this.agentid = value;
  }
}
