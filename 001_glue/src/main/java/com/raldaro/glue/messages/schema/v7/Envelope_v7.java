package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Headers must be present in the schema, but getHeaders returns null until they are set or parsed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/7", propOrder = {
    "headers"
})
@XmlSeeAlso({
	DownstreamEnvelope_v7.class,
	UpstreamEnvelope_v7.class
})
public abstract class Envelope_v7
    implements Serializable, IEnvelope
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/7", required = true)
    protected Headers_v7 headers;

	/**
     * Gets the value of the headers property.
     * 
     * @return
     *     possible object is
     *     {@link Headers_v7 }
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
     *     allowed object is
     *     {@link Headers_v7 }
     *     
     */
    public void setHeaders(Headers_v7 value) {
        this.headers = value;
    }

    // The cast throws ClassCastException for any header object other than Headers_v7; use
    // createIHeaders to get one that fits.
    @Override
    public void setHeaders(IHeaders value) {
        setHeaders((Headers_v7) value);
    }

    @Override
    public IHeaders createIHeaders(){
    	return new Headers_v7();
    }

}
