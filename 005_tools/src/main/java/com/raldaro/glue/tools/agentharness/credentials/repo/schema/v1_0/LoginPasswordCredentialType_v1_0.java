/*
 * A login credential that adds a required password attribute. It is bound to the login-password
 * element and is also the base of the Windows credential type.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginPasswordCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
@XmlSeeAlso({
    // Registers the Windows subclass so that JAXB can bind it through this type.
    WindowsCredentialType_v1_0 .class
})
public class LoginPasswordCredentialType_v1_0
    extends LoginCredentialType_v1_0
    implements Serializable
{

    // Stored and marshalled as plain attribute text.
    @XmlAttribute(name = "password", required = true)
    protected String password;

    
    public String getPassword() {
        return password;
    }

    
    public void setPassword(String value) {
        this.password = value;
    }

}
