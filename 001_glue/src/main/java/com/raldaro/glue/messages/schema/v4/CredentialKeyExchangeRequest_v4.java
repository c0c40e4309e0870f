package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialKeyExchangeRequest;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The first stage of a credential exchange, carrying the first
 * party's public key.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialKeyExchangeRequest", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "alicePublicKey"
})
public class CredentialKeyExchangeRequest_v4
    extends DownstreamContentBlock_v4
    implements Serializable, ICredentialKeyExchangeRequest
{

    // The first party's public key, sent downstream. Its element name pairs with bob-public-key in
    // the response.
    @XmlElement(name = "alice-public-key", namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected KeyExchangeType_v4 alicePublicKey;

    /**
     * Gets the value of the alicePublicKey property.
     *
     * @return
     *     possible object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public IKeyExchangeType getAlicePublicKey() {
        // This may be null until set, even though the element is required.
        return alicePublicKey;
    }

    /**
     * Sets the value of the alicePublicKey property.
     *
     * @param value
     *     allowed object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public void setAlicePublicKey(KeyExchangeType_v4 value) {
        this.alicePublicKey = value;
    }

    /** {@inheritDoc} */
    public void setAlicePublicKey(IKeyExchangeType value) {
        // Only the v4 KeyExchangeType is accepted, so mixing schema versions throws.
        this.setAlicePublicKey(((KeyExchangeType_v4) value));
    }

    /** {@inheritDoc} */
    public IKeyExchangeType createIKeyExchangeType() {
        // This creates an empty key object compatible with setAlicePublicKey.
        return new KeyExchangeType_v4();
    }

}
