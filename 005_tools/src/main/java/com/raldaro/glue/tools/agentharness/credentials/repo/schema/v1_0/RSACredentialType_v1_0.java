package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RSACredentialType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="RSACredentialType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/1.0}PEMCredentialType">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class RSACredentialType_v1_0
    extends PEMCredentialType_v1_0
    implements Serializable
{


}
