/*
 * Adds no fields to PEMCredentialType_v2_0. It exists so that JAXB reads and writes these
 * credentials under the distinct RSACredentialType schema type name.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class RSACredentialType_v2_0 extends PEMCredentialType_v2_0 implements Serializable {}
