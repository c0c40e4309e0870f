/*
 * Binds WindowsCredentialType, which extends the login and password credential with a required
 * domain attribute, and Lombok generates its getter and setter.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowsCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@Getter
@Setter
public class WindowsCredentialType_v4_0 extends LoginPasswordCredentialType_v4_0 implements Serializable
{
    /**
     * Unlike the primitive fields of the policy types, this String is null when the domain
     * attribute is absent.
     */
    @XmlAttribute(name = "domain", required = true)
    protected String          domain;

}
