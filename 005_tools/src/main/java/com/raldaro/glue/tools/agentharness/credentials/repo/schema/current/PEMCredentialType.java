/*
 * Abstract base for credentials that point at a PEM file. It adds the file name and its password
 * as two required XML attributes on top of the fields inherited from LoginCredentialType.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PEMCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
@XmlSeeAlso({
    DSACredentialType.class,
    RSACredentialType.class
})
public abstract class PEMCredentialType
    extends LoginCredentialType
    implements Serializable
{

    @XmlAttribute(name = "pem-file", required = true)
    protected String pemFile;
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
