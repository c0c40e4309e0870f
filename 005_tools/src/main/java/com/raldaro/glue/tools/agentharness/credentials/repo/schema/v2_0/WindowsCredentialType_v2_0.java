/*
 * Adds a required domain attribute to what LoginPasswordCredentialType_v2_0 already binds, under
 * the WindowsCredentialType schema type name.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowsCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class WindowsCredentialType_v2_0 extends LoginPasswordCredentialType_v2_0 implements Serializable
{
    /**
     * Because this is an object type, domain stays null if the attribute is absent, since JAXB
     * only enforces required when a schema is set for validation.
     */
    @XmlAttribute(name = "domain", required = true)
    protected String domain;

    public String getDomain()
    {
        return this.domain;
    }

    public void setDomain(String value)
    {
        this.domain = value;
    }

}
