package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Headers are a required child element, written first for both envelope directions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/6", propOrder = { "headers" })
@XmlSeeAlso({ DownstreamEnvelope_v6.class, UpstreamEnvelope_v6.class })
public abstract class Envelope_v6
	implements Serializable, IEnvelope
{
	
	// Typed as the concrete class so JAXB can create it on read; getHeaders may still return null
	// if it was never set.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/6", required = true)
	protected Headers_v6 headers;

	/**
	 * Gets the value of the headers property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link IHeaders }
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
	 *            allowed object is
	 *            {@link Headers_v6}
	 * 
	 */
	public void setHeaders(Headers_v6 value) {
		this.headers = value;
	}

	// Interface setter narrows by cast; passing a header type other than Headers_v6 throws
	// ClassCastException.
	@Override
	public void setHeaders(IHeaders value) {
		this.setHeaders((Headers_v6) value);
	}

	// Supplies the version 6 header type, which the interface setter accepts.
	@Override
	public IHeaders createIHeaders() {
		return new Headers_v6();
	}

}
