/*
 * An abstract JAXB base for schema 9 envelopes. It holds the single headers element that the
 * upstream and downstream envelopes share. The IHeaders overloads let version-neutral code create
 * and set headers without naming Headers_v9.
 */
package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IEnvelope;
import com.raldaro.glue.messages.IHeaders;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *Base class for all envelopes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/9", propOrder = {
        "headers"
})
@XmlSeeAlso({
        DownstreamEnvelope_v9.class,
        UpstreamEnvelope_v9.class
})
public abstract class Envelope_v9
        implements Serializable, IEnvelope {

    // The field stays null until it is set or unmarshalled, and getHeaders returns it unchanged.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9", required = true)
    protected Headers_v9 headers;

    /**
     * Gets the value of the headers property.
     */
    @Override
    public IHeaders getHeaders() {
        return headers;
    }

    /**
     * Sets the value of the headers property.
     */
    public void setHeaders(Headers_v9 value) {
        this.headers = value;
    }

    @Override
    public void setHeaders(IHeaders iheaders) {
        // Only a Headers_v9 or a subclass passes this cast. Null passes through and clears the
        // headers.
        this.setHeaders((Headers_v9)iheaders);
    }

    @Override
    public IHeaders createIHeaders() {
        // Returns a new, unattached Headers_v9. It becomes part of this envelope only once it is
        // passed to setHeaders.
        return new Headers_v9();
    }
}
