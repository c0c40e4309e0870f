package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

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
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}headers"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"headers"})
@XmlSeeAlso({DownstreamEnvelope_v1_3.class, UpstreamEnvelope_v1_3.class})
public abstract class Envelope_v1_3 implements Serializable, IEnvelope
{

	// Required by the schema, but it stays null if the element is missing or setHeaders is never
	// called.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
	protected Headers_v1_3 headers;

	/**
	 * Gets the value of the headers property.
	 *
	 * @return possible object is {@link Headers_v1_3 }
	 */
	public IHeaders getHeaders()
	{
		return headers;
	}

	/**
	 * Sets the value of the headers property.
	 *
	 * @param value allowed object is {@link Headers_v1_3 }
	 */
	public void setHeaders(final Headers_v1_3 value)
	{
		headers = value;
	}

	// Any IHeaders other than Headers_v1_3 throws ClassCastException.
	public void setHeaders(final IHeaders value)
	{
		setHeaders((Headers_v1_3) value);
	}

	// Returns a detached instance; it must be set back through setHeaders.
	public IHeaders createIHeaders()
	{
		return new Headers_v1_3();
	}

}
