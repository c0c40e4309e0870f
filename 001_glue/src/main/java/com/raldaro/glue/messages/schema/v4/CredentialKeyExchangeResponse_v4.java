package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialKeyExchangeResponse;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The second stage of a credential exchange, carrying the second
 * party's public key.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialKeyExchangeResponse", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "bobPublicKey"
})
public class CredentialKeyExchangeResponse_v4
    extends UpstreamContentBlock_v4
    implements Serializable, ICredentialKeyExchangeResponse
{

    // The responder's public key, sent upstream in reply to the alice-public-key request.
    @XmlElement(name = "bob-public-key", namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected KeyExchangeType_v4 bobPublicKey;

    /**
     * Gets the value of the bobPublicKey property.
     *
     * @return
     *     possible object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public IKeyExchangeType getBobPublicKey() {
        // This may be null until set.
        return bobPublicKey;
    }

    /**
     * Sets the value of the bobPublicKey property.
     *
     * @param value
     *     allowed object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public void setBobPublicKey(KeyExchangeType_v4 value) {
        this.bobPublicKey = value;
    }

    /** {@inheritDoc} */
    public void setBobPublicKey(IKeyExchangeType value) {
        // The cast fails for implementations that are not v4.
        this.setBobPublicKey(((KeyExchangeType_v4) value));
    }

    /** {@inheritDoc} */
    public IKeyExchangeType createIKeyExchangeType() {
        // This gives an empty key object that the v4 setter accepts.
        return new KeyExchangeType_v4();
    }

}
