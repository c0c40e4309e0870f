package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;
import com.raldaro.glue.messages.schema.v1_0.Headers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Envelope complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Envelope">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}headers"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "headers" })
@XmlSeeAlso({ DownstreamEnvelope_v1_2.class, UpstreamEnvelope_v1_2.class })
public abstract class Envelope_v1_2
	implements Serializable, IEnvelope {

	// Marked required for the schema, but nothing here enforces it: getHeaders returns null until
	// a value is set or read in.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
	protected Headers headers;

	// Returns the stored instance itself, so changes through the returned object change this
	// envelope.
	@Override
	public IHeaders getHeaders() {
		return this.headers;
	}

	/**
	 * Sets the value of the headers property.
	 * 
	 * @param value
	 *            allowed object is {@link Headers }
	 * 
	 */
	public void setHeaders(Headers value) {
		this.headers = value;
	}

	// Only the concrete Headers type can be stored; other IHeaders implementations throw
	// ClassCastException. Null passes the cast and clears the field.
	@Override
	public void setHeaders(IHeaders value) {
		setHeaders((Headers) value);
	}

	// Use this to obtain a headers object that the cast in setHeaders will accept.
	@Override
	public IHeaders createIHeaders() {
		return new Headers();
	}
}
