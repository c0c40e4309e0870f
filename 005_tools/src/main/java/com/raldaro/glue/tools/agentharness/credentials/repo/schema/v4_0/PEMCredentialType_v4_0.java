package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract base for key-file credentials; it extends login credentials with a PEM file path and
 * its password.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PEMCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@XmlSeeAlso({
    // The DSA and RSA subtypes must be listed so JAXB can bind them through this base.
    DSACredentialType_v4_0 .class,
    RSACredentialType_v4_0 .class
})
public abstract class PEMCredentialType_v4_0
    extends LoginCredentialType_v4_0
    implements Serializable
{

    @XmlAttribute(name = "pem-file", required = true)
    protected String pemFile;
    // Required by the schema, so an unprotected key file still needs the attribute present.
    @XmlAttribute(name = "pem-password", required = true)
    protected String pemPassword;

    /**
     * Gets the value of the pemFile property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPemFile() {
        return pemFile;
    }

    /**
     * Sets the value of the pemFile property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPemFile(String value) {
        this.pemFile = value;
    }

    /**
     * Gets the value of the pemPassword property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPemPassword() {
        return pemPassword;
    }

    /**
     * Sets the value of the pemPassword property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPemPassword(String value) {
        this.pemPassword = value;
    }

}
