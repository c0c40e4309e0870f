package com.raldaro.glue.messages.schema.v1_0;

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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Envelope">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="headers" type="{urn:X-quest.com:glue/messages/1.0}Headers"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "headers"
})
@XmlSeeAlso({
    // The envelope is abstract. These subclasses are listed so JAXB can bind concrete envelopes
    // when only this base type is known.
    DownstreamEnvelope.class,
    UpstreamEnvelope.class
})
public abstract class Envelope
    implements Serializable, IEnvelope
{

    // Required by the schema. A null headers field marshals without the element and produces
    // invalid XML.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected Headers headers;

    /**
     * Gets the value of the headers property.
     * 
     * @return
     *     possible object is
     *     {@link Headers }
     *     
     */
    public IHeaders getHeaders() {
        return headers;
    }

    /**
     * Sets the value of the headers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Headers }
     *     
     */
    public void setHeaders(Headers value) {
        this.headers = value;
    }

    public void setHeaders(IHeaders value) {
        // Narrowing cast. An IHeaders from any other implementation throws ClassCastException.
        // Null passes through and clears the headers.
        setHeaders(((Headers) value));
    }

    public IHeaders createIHeaders() {
        // Returns a v1_0 Headers, so the result is accepted by setHeaders(IHeaders).
        return new Headers();
    }

}
