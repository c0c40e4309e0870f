/*
 * Abstract base of the 8.1 upstream and downstream envelopes, holding the headers element both
 * share. Code working through IEnvelope builds headers with createIHeaders and hands them to
 * setHeaders, which narrows them to Headers_v8_1.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/8.1", propOrder = {
    "headers"
})
@XmlSeeAlso({
    DownstreamEnvelope_v8_1 .class,
    UpstreamEnvelope_v8_1 .class
})
public abstract class Envelope_v8_1
    implements Serializable, IEnvelope
{

    // required = true only marks the element as mandatory in the schema; nothing here enforces it,
    // so headers stays null until set.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8.1", required = true)
    protected Headers_v8_1 headers;

    /**
     * Gets the value of the headers property.
     * 
     * @return
     *     possible object is
     *     {@link Headers_v8_1 }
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
     *     {@link Headers_v8_1 }
     *     
     */
    public void setHeaders(Headers_v8_1 value) {
        this.headers = value;
    }

    // Any IHeaders that is not a Headers_v8_1 makes this cast throw ClassCastException.
    @Override
    public void setHeaders(com.raldaro.glue.messages.IHeaders value) {setHeaders((Headers_v8_1)value);}

    @Override
    public IHeaders createIHeaders() { return new Headers_v8_1(); }

}
