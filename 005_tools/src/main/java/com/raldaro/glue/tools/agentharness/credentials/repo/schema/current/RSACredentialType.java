/*
 * Marks a PEM-file credential as RSA. It adds no fields and differs from its DSA sibling only by
 * the XML type name it binds to.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
public class RSACredentialType
    extends PEMCredentialType
    implements Serializable
{


}
