/*
 * Abstract root shared by the upstream and downstream 10.1 envelopes, holding the headers element.
 * The interface methods let callers create and attach headers without naming the 10.1 classes.
 */
package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Envelope complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/10.1", propOrder = {
    "headers"
})
@XmlSeeAlso({
    DownstreamEnvelope_v10_1 .class,
    UpstreamEnvelope_v10_1 .class
})
public abstract class Envelope_v10_1 implements Serializable, IEnvelope {

  // Required by the schema, yet null until it is set or unmarshalled.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.1", required = true)
  protected Headers_v10_1  headers;

  @Override
  public IHeaders getHeaders() {
    return headers;
  }

  public void setHeaders(Headers_v10_1  value) {
    this.headers = value;
  }
  
  // The cast means headers of another schema version throw ClassCastException, while null passes
  // through and clears the field.
  @Override
  public void setHeaders(IHeaders value) {
    setHeaders((Headers_v10_1)value);
  }
  
  // Returns new empty headers of the matching version, ready to fill and hand to setHeaders.
  @Override
  public IHeaders createIHeaders() {
    return new Headers_v10_1 ();
  }
}
