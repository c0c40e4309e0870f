package com.raldaro.glue.messages.schema.v1_1;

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
 * Field access means JAXB reads and writes the annotated fields directly, so the getters and
 * setters below are never used during marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Envelope", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
        "headers"
})
@XmlSeeAlso({
        // Lists the concrete subclasses so a JAXB context built from this abstract type also knows
        // both envelope kinds.
        com.raldaro.glue.messages.schema.v1_1.DownstreamEnvelope_v1_1.class,
        com.raldaro.glue.messages.schema.v1_1.UpstreamEnvelope_v1_1.class
})
public abstract class Envelope_v1_1 implements Serializable, IEnvelope {

    // Marked required in the schema, but JAXB does not reject a missing headers element unless
    // validation is on, so headers may still be null after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1", required = true)
    protected Headers headers;

    /**
     * Gets the value of the headers property.
     *
     * @return possible object is
     * {@link Headers }
     */
    @Override
    public IHeaders getHeaders() { return headers; }

    /**
     * Sets the value of the headers property.
     *
     * @param value allowed object is
     *                      {@link Headers }
     */
    public void setHeaders(final Headers value) { this.headers = value; }

    /* javadoc inherited */
    @Override
    public void setHeaders(final IHeaders value) { this.setHeaders((Headers) value); }

    /* javadoc inherited */
    @Override
    public IHeaders createIHeaders() { return new Headers(); }

}
