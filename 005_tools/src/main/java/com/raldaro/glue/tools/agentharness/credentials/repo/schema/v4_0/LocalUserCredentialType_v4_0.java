/*
 * JAXB-bound type for the local-user credential element; it declares no members and carries only
 * the alias, lockbox name, authorization flag, aliases and attributes of its base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalUserCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class LocalUserCredentialType_v4_0
    extends AbstractCredentialHarnessType_v4_0
    implements Serializable
{


}
