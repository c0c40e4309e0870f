/*
 * Abstract base for the key-file credentials, which are the DSA and RSA types. On top of the login
 * fields it requires a PEM file reference and a PEM password.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PEMCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
@XmlSeeAlso({
    // Lists the concrete subclasses, since an abstract type is never bound directly.
    DSACredentialType_v1_0 .class,
    RSACredentialType_v1_0 .class
})
public abstract class PEMCredentialType_v1_0
    extends LoginCredentialType_v1_0
    implements Serializable
{

    // The file reference is kept as plain text; nothing here opens or checks the file.
    @XmlAttribute(name = "pem-file", required = true)
    protected String pemFile;
    // Stored and marshalled as plain attribute text, the same as the login password.
    @XmlAttribute(name = "pem-password", required = true)
    protected String pemPassword;

    
    public String getPemFile() {
        return pemFile;
    }

    
    public void setPemFile(String value) {
        this.pemFile = value;
    }

    
    public String getPemPassword() {
        return pemPassword;
    }

    
    public void setPemPassword(String value) {
        this.pemPassword = value;
    }

}
