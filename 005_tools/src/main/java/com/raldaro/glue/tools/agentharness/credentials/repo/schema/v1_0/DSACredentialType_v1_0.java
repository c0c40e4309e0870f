/*
 * A key-file credential bound to the dsa element; it adds no fields to its PEM base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class DSACredentialType_v1_0
    extends PEMCredentialType_v1_0
    implements Serializable
{


}
