package com.raldaro.glue.messages.schema.v10;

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
 *         &lt;element name="headers" type="{urn:X-quest.com:glue/messages/10.0}Headers"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/10.0", propOrder = {"headers"})
@XmlSeeAlso({
    // Both envelope directions are registered so JAXB can resolve either root from this abstract
    // base.
    DownstreamEnvelope_v10 .class,
    UpstreamEnvelope_v10 .class
})
public abstract class Envelope_v10
    implements Serializable, IEnvelope
{

    // Marked required for schema output; a null headers value is still allowed by the setter and
    // getter.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0", required = true)
    protected Headers_v10 headers;

    /**
     * Gets the value of the headers property.
     * 
     * @return
     *     possible object is
     *     {@link Headers_v10 }
     *     
     */
    @Override
    public IHeaders getHeaders() {
        // Returns null until headers are set or unmarshalled.
        return headers;
    }

    /**
     * Sets the value of the headers property.
     * 
     * @param value
     *     allowed object is
     *     {@link Headers_v10 }
     *     
     */
    public void setHeaders(Headers_v10 value) {
        // Stored as the concrete Headers_v10, the only type JAXB binds for this field.
        this.headers = value;
    }

    // The cast throws ClassCastException for any IHeaders that is not a Headers_v10 or its
    // subclass.
    @Override
    public void setHeaders(IHeaders value)
    {
        // Delegates to the typed setter so both paths store the value the same way.
        this.setHeaders((Headers_v10)value);
    }

    // The new headers object is not attached; the caller must still call setHeaders.
    @Override
    public IHeaders createIHeaders() {
        // Pairs with setHeaders(IHeaders), which only accepts Headers_v10.
        return new Headers_v10();
    }

}
