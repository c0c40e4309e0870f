package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginPasswordCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
@XmlSeeAlso({
        // WindowsCredentialType_v3_0 is registered here so that JAXB can reach it through this
        // type.
        WindowsCredentialType_v3_0.class
})
public class LoginPasswordCredentialType_v3_0
        extends LoginCredentialType_v3_0
        implements Serializable
{
    // The password is stored as a plain attribute string, so it is written out exactly as it is
    // held.
    @XmlAttribute(name = "password", required = true)
    protected String password;

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

}
