/*
 * Holds the headers element shared by the downstream and upstream version 8 envelopes, which add
 * their own message lists. Interface callers get a fresh Headers_v8 from createIHeaders, fill it,
 * and store it with the interface setter, which narrows it to Headers_v8.
 */
package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the Envelope-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/8", propOrder = { "headers" })
@XmlSeeAlso({ DownstreamEnvelope_v8.class, UpstreamEnvelope_v8.class })
public abstract class Envelope_v8 implements Serializable, IEnvelope {

    // Marked required in the binding, yet null until set or unmarshalled.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8", required = true)
    protected Headers_v8 headers;

 
    /** Gets the value of the headers property. */
	@Override
	public IHeaders getHeaders() {
		return headers;
	}

    /** Sets the value of the headers property. */
    public void setHeaders(Headers_v8 value) {
        this.headers = value;
    }

    @Override
    public void setHeaders(IHeaders value) {
        // Arguments that are not Headers_v8 throw ClassCastException; null clears the field.
        setHeaders((Headers_v8) value);
    }

    @Override
    public IHeaders createIHeaders() {
        return new Headers_v8();
    }

}
