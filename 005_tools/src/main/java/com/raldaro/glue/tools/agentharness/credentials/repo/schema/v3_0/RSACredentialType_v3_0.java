/*
 * Gives the PEM credential binding its own XML type name, RSACredentialType, and adds no fields,
 * so all of its data comes from the parent type.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class RSACredentialType_v3_0 extends PEMCredentialType_v3_0 implements Serializable {

}
