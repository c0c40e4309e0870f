/*
 * Abstract base for the upstream and downstream version 4 envelopes, holding their required
 * headers element. Headers use the version 1.3 type, and createIHeaders returns an empty one for
 * callers to fill before calling setHeaders.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v1_3.Headers_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "headers"
})
@XmlSeeAlso({
              // Listing both envelopes lets a context built from this base resolve either root
              // element.
              DownstreamEnvelope_v4.class, UpstreamEnvelope_v4.class
})
public abstract class Envelope_v4 implements Serializable, IEnvelope {

  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
  protected Headers_v1_3 headers;

  public IHeaders getHeaders() {
    return this.headers;
  }

  public void setHeaders(Headers_v1_3 value) {
    this.headers = value;
  }

  // Casts to Headers_v1_3 before storing. Headers of any other implementation throw
  // ClassCastException, and null clears the field.
  @Override
  public void setHeaders(IHeaders value) {
    setHeaders((Headers_v1_3)value);
  }

  @Override
  public IHeaders createIHeaders() {
    return new Headers_v1_3();
  }
}
