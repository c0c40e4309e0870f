/*
 * Marks a PEM-file credential as DSA; it adds no fields, so all its data comes from the PEM and
 * login base classes.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DSACredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class DSACredentialType_v3_0
        extends PEMCredentialType_v3_0
        implements Serializable
{


}
