/*
 * Extends the login-and-password credential binding with a required domain attribute, under the
 * type name WindowsCredentialType in the 3.0 schema.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowsCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class WindowsCredentialType_v3_0 extends LoginPasswordCredentialType_v3_0 implements Serializable {

    /**
     * Held as a String, so it stays null until it is set or read from XML. The required flag only
     * marks the attribute as mandatory in the binding.
     */
    @XmlAttribute(name = "domain", required = true)
    protected String domain;

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

}
