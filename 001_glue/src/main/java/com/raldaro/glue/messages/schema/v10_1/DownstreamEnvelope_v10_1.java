package com.raldaro.glue.messages.schema.v10_1;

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

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/10.1")
public class DownstreamEnvelope_v10_1 extends Envelope_v10_1 implements Serializable, IDownstreamEnvelope {

  // Left null until first asked for, so an envelope with no messages marshals with no messages
  // elements.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.1")
  protected List<DownstreamMessages_v10_1 > messages;

  /**
   * Gets the value of the messages property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the messages property.
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link DownstreamMessages_v10_1 }
   * 
   * 
   */
  @Override
  public List<? extends IDownstreamMessages> getMessages() {
    // Created lazily so callers never see null. Code that reads the field directly must still
    // handle null.
    if (messages == null) {
      messages = new ArrayList<DownstreamMessages_v10_1 >();
    }
    return this.messages;
  }

  // Throws ClassCastException for any IDownstreamMessages that is not the 10.1 class; pass only
  // objects made by createMessages.
  @Override
  public void addMessages(IDownstreamMessages value) {
    ((List<DownstreamMessages_v10_1 >)  this.getMessages()).add(((DownstreamMessages_v10_1 ) value));
  }

  // Returns the concrete 10.1 type so that addMessages can cast it back.
  @Override
  public IDownstreamMessages createMessages() {
    return new DownstreamMessages_v10_1 ();
  }
}
