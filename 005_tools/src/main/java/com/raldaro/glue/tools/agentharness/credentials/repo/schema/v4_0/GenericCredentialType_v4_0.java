/*
 * JAXB-bound type for the generic credential element; it adds nothing to the alias, lockbox name,
 * authorization flag, aliases and attributes of its abstract base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenericCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class GenericCredentialType_v4_0
    extends AbstractCredentialHarnessType_v4_0
    implements Serializable
{


}
