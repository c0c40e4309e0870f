package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v1_3.Headers_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Shared base for both envelope directions. Headers use the version 1.3 class while being written
 * in the version 5 namespace, and they are always the first child.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "headers" })
@XmlSeeAlso( { DownstreamEnvelope_v5.class, UpstreamEnvelope_v5.class })
public abstract class Envelope_v5 implements Serializable, IEnvelope {
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5", required = true)
	protected Headers_v1_3 headers;

	/**
	 * Gets the value of the headers property.
	 * 
	 * @return possible object is {@link Headers_v1_3 }
	 * 
	 */
	@Override
	public IHeaders getHeaders() {
		return headers;
	}

	/**
	 * Sets the value of the headers property.
	 * 
	 * @param value
	 *            allowed object is {@link Headers_v1_3 }
	 * 
	 */
	public void setHeaders(Headers_v1_3 value) {
		this.headers = value;
	}

	@Override
	public void setHeaders(IHeaders value) {
		// A header implementation other than Headers_v1_3 throws ClassCastException; this includes
		// Headers_v5, which is not used by this envelope.
		this.setHeaders((Headers_v1_3) value);
	}

	// Creates Headers_v1_3 to match the field type; the result is detached until setHeaders is
	// called.
	@Override
	public IHeaders createIHeaders() {
		return new Headers_v1_3();
	}
}
