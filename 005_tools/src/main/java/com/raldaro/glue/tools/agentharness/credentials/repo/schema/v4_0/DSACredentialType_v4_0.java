/*
 * JAXB-bound type for the dsa credential element; it declares no members and inherits the PEM file
 * and PEM password attributes and everything above them.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class DSACredentialType_v4_0
    extends PEMCredentialType_v4_0
    implements Serializable
{


}
