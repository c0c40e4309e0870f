/*
 * A login-password credential that adds a required domain string and a required ntlmv2 flag to the
 * fields inherited from LoginPasswordCredentialType.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowsCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
public class WindowsCredentialType
    extends LoginPasswordCredentialType
    implements Serializable
{

    @XmlAttribute(name = "domain", required = true)
    protected String domain;
    /**
     * As a primitive boolean, ntlmv2 reads as false when the attribute is absent and no schema
     * validation runs.
     */
    @XmlAttribute(name = "ntlmv2", required = true)
    protected boolean ntlmv2;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

    public boolean isNtlmv2() {
        return ntlmv2;
    }

    public void setNtlmv2(boolean value) {
        this.ntlmv2 = value;
    }

}
