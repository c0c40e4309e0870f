package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialGrantKeychain;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Represents the final stage in a credential grant, carrying the
 * secure key.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialGrantKeychain", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "secureKey"
})
public class CredentialGrantKeychain_v4
    extends DownstreamContentBlock_v4
    implements Serializable, ICredentialGrantKeychain
{

    // This holds the key exchange payload under the secure-key element. It is required in the
    // schema.
    @XmlElement(name = "secure-key", namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected KeyExchangeType_v4 secureKey;

    /**
     * Gets the value of the secureKey property.
     *
     * @return
     *     possible object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public IKeyExchangeType getSecureKey() {
        // This may be null until set. Callers should check before reading the key.
        return secureKey;
    }

    /**
     * Sets the value of the secureKey property.
     *
     * @param value
     *     allowed object is
     *     {@link KeyExchangeType_v4 }
     *
     */
    public void setSecureKey(KeyExchangeType_v4 value) {
        this.secureKey = value;
    }

    /** {@inheritDoc} */
    public void setSecureKey(IKeyExchangeType value) {
        // The cast requires the v4 KeyExchangeType, and any other implementation throws.
        this.setSecureKey(((KeyExchangeType_v4) value));
    }

    /** {@inheritDoc} */
    public IKeyExchangeType createIKeyExchangeType() {
        // This returns a new, unpopulated key container for the caller to fill in.
        return new KeyExchangeType_v4();
    }

}
