/*
 * Binds one downstream messages element of the 10.1 schema. A single list holds the downstream
 * content blocks in document order, and the class takes the rest of its IDownstreamMessages
 * behaviour from DownstreamMessagesAdapter_v10_1.
 */
package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v10_1.DownstreamMessagesAdapter_v10_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DownstreamMessages complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/10.1", propOrder = {
	    "downstreamMessageTypesV101"
	})

public class DownstreamMessages_v10_1 extends DownstreamMessagesAdapter_v10_1 implements Serializable, IDownstreamMessages {
  
  // The child element name picks the class JAXB builds. For example, placeholder10_1-d1 becomes
  // PlaceHolder10_1D1_v10_1 and placeholder10_1-d2 becomes PlaceHolder10_1D2_v10_1. On
  // marshalling, each object's class picks the element name it is written under.
  @XmlElements({
	  @XmlElement(name = "placeholder10_1-d1", namespace = "urn:X-quest.com:glue/messages/10.1", type = PlaceHolder10_1D1_v10_1.class),
	  @XmlElement(name = "placeholder10_1-d2", namespace = "urn:X-quest.com:glue/messages/10.1", type = PlaceHolder10_1D2_v10_1.class)
	 })  
  protected List<DownstreamContentBlock_v10_1> downstreamMessageTypesV101;
  
  @Override
  public List<DownstreamContentBlock_v10_1> getDownstreamMessageTypes_V10_1() {
    // The list is created lazily on first access, so callers never get null, even when the element
    // had no children or the object was built empty.
    if (downstreamMessageTypesV101 == null) {
    	downstreamMessageTypesV101 = new ArrayList<DownstreamContentBlock_v10_1>();
    }
    // Returns the live list; adding to it is how blocks are put into this message.
    return this.downstreamMessageTypesV101;
  }
}
