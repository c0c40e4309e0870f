package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;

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
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/10.1")
public class UpstreamEnvelope_v10_1 extends Envelope_v10_1 implements Serializable, IUpstreamEnvelope {

  // Null until first accessed, so an envelope with no messages produces no messages elements.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.1")
  protected List<UpstreamMessages_v10_1 > messages;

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
   * {@link UpstreamMessages_v10_1 }
   *
   *
   */
  @Override
  public List<? extends IUpstreamMessages> getMessages()  {
    // Lazy creation keeps the getter non-null; the returned list is live and backs the field.
    if (messages == null) {
      messages = new ArrayList<UpstreamMessages_v10_1 >();
    }
    return this.messages;
  }

  // The cast fails with ClassCastException for any IUpstreamMessages that is not the 10.1 class.
  @Override
  public void addMessages(IUpstreamMessages value) {
    ((List<UpstreamMessages_v10_1 >)  this.getMessages()).add(((UpstreamMessages_v10_1 ) value));
  }

  // Use this to create messages that addMessages will accept.
  @Override
  public IUpstreamMessages createMessages() {
    return new UpstreamMessages_v10_1 ();
  }
}
