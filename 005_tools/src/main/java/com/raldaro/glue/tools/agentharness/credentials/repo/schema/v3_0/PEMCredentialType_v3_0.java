package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is abstract, so only its DSA and RSA subclasses can be instantiated; both inherit the
 * required pem-file and pem-password attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PEMCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
@XmlSeeAlso({
        DSACredentialType_v3_0.class,
        RSACredentialType_v3_0.class
})
public abstract class PEMCredentialType_v3_0
        extends LoginCredentialType_v3_0
        implements Serializable
{
    @XmlAttribute(name = "pem-file", required = true)
    protected String pemFile;
    // Marked required, so a key file without a passphrase still has to supply this attribute for
    // the document to be valid against the schema.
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
