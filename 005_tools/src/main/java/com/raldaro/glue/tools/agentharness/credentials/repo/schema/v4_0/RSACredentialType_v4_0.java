/*
 * Binds the XML schema type RSACredentialType to Java and adds nothing of its own, so every field
 * and mapping comes from PEMCredentialType_v4_0.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class RSACredentialType_v4_0 extends PEMCredentialType_v4_0 implements Serializable
{
}
