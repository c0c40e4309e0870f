package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialPolicyUpdate;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *
 * A message concerning the credential policy for the keychain
 * specified by keychain id
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialPolicyUpdate", namespace = "urn:X-quest.com:glue/messages/4")
public class CredentialPolicyUpdate_v4
    extends DownstreamContentBlock_v4
    implements Serializable, ICredentialPolicyUpdate
{

    /**
     * The only payload is the keychain id. It is required on the wire and parsed through the
     * shared UUID adapter.
     */
    @XmlAttribute(name = "keychain-id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID keychainId;

    /**
     * Gets the value of the keychainId property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getKeychainId() {
        // This may be null until set, since the setter does not check.
        return keychainId;
    }

    /**
     * Sets the value of the keychainId property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setKeychainId(UUID value) {
        this.keychainId = value;
    }

}
