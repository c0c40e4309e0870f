package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialConnectionTest;
import com.raldaro.glue.messages.ICredentialType;
import com.raldaro.glue.messages.schema.adapters.v4.CredentialConnectionTestAdapter_v4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The CredentialConnectionTest object is a representation of a the
 * details of a Credential that a client may wish to test.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialConnectionTest", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "credential"
})
public class CredentialConnectionTest_v4
    extends CredentialConnectionTestAdapter_v4
    implements Serializable, ICredentialConnectionTest
{

    // The required credential element, serialized ahead of any subclass content per propOrder.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected CredentialType_v4 credential;
    // This is required as an attribute, but it is only enforced by schema validation.
    @XmlAttribute(name = "resource-location", required = true)
    protected String resourceLocation;

    /**
     * Gets the value of the credential property.
     *
     * @return
     *     possible object is
     *     {@link CredentialType_v4 }
     *
     */
    public ICredentialType getCredential() {
        // The credential is returned as the interface. It may be null until set.
        return credential;
    }

    /**
     * Sets the value of the credential property.
     *
     * @param value
     *     allowed object is
     *     {@link CredentialType_v4 }
     *
     */
    public void setCredential(CredentialType_v4 value) {
        this.credential = value;
    }

    /**
     * Gets the value of the resourceLocation property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getResourceLocation() {
        return resourceLocation;
    }

    /**
     * Sets the value of the resourceLocation property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setResourceLocation(String value) {
        this.resourceLocation = value;
    }

    /** {@inheritDoc} */
    public void setCredential(ICredentialType value) {
        // The cast rejects any ICredentialType that is not the v4 class with ClassCastException.
        this.setCredential(((CredentialType_v4) value));
    }

    /** {@inheritDoc} */
    public ICredentialType createICredentialType() {
        // This gives a credential instance compatible with the v4 setter.
        return new CredentialType_v4();
    }

}
