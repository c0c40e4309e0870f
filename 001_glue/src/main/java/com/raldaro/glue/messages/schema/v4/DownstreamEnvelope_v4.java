/*
 * Root element downstream-envelope for version 4. It inherits the headers from Envelope_v4 and
 * adds an ordered list of message groups, which callers build with createMessages, fill, and
 * append with addMessages.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/4")
public class DownstreamEnvelope_v4 extends Envelope_v4 implements Serializable, IDownstreamEnvelope {

  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
  protected List<DownstreamMessages_v4> messages;

  public List<? extends IDownstreamMessages> getMessages() {
    if(this.messages == null) {
      this.messages = new ArrayList<DownstreamMessages_v4>();
    }
    return this.messages;
  }

  // Appends to the list that getMessages creates lazily. The value must be a
  // DownstreamMessages_v4, otherwise the cast throws ClassCastException.
  public void addMessages(IDownstreamMessages value) {
    ((List<DownstreamMessages_v4>)this.getMessages()).add((DownstreamMessages_v4)value);
  }

  @Override
  public IDownstreamMessages createMessages() {
    return new DownstreamMessages_v4();
  }
}
