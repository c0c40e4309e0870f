package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * WindowsCredentialType_v4_0 extends this class, so it inherits the password attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginPasswordCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@XmlSeeAlso({
    WindowsCredentialType_v4_0 .class
})
public class LoginPasswordCredentialType_v4_0
    extends LoginCredentialType_v4_0
    implements Serializable
{

    // Required by the schema; the password is held as plain text in memory and written back as an
    // XML attribute on marshalling.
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
