/*
 * Binds one upstream messages element of the 10.1 schema. A single list holds the upstream content
 * blocks in document order, and the class takes the rest of its IUpstreamMessages behaviour from
 * UpstreamMessagesAdapter_v10_1.
 */
package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v10_1.UpstreamMessagesAdapter_v10_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamMessages complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamMessages", namespace = "urn:X-quest.com:glue/messages/10.1", propOrder = {
	    "upstreamMessageTypesV101"
	})

public class UpstreamMessages_v10_1 extends UpstreamMessagesAdapter_v10_1 implements Serializable, IUpstreamMessages {
  
  // The child element name picks the class JAXB builds. For example, placeholder10_1-u2 becomes
  // PlaceHolder10_1U2_v10_1 and request-restart becomes RequestAgentManagerRestart_v10_1. When
  // writing, each object's class picks its element name.
  @XmlElements({
	  @XmlElement(name = "placeholder10_1-u2", namespace = "urn:X-quest.com:glue/messages/10.1", type = PlaceHolder10_1U2_v10_1.class),
	  @XmlElement(name = "request-restart", namespace = "urn:X-quest.com:glue/messages/10.1", type = RequestAgentManagerRestart_v10_1.class)
	 })  
  protected List<UpstreamContentBlock_v10_1> upstreamMessageTypesV101;
  
  @Override
  public List<UpstreamContentBlock_v10_1> getUpstreamMessageTypes_V10_1() {
    // The list is created lazily, so callers never see null, even for an element with no children.
    if (upstreamMessageTypesV101 == null) {
	    upstreamMessageTypesV101 = new ArrayList<UpstreamContentBlock_v10_1>();
    }
    // Returns the live list; blocks are added to the message by adding them here.
    return this.upstreamMessageTypesV101;
  }
}
