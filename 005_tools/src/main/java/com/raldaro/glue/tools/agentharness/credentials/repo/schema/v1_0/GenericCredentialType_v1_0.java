/*
 * A credential bound to the generic element. It carries only the fields of the shared base, such
 * as its alias, purpose and attributes.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenericCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class GenericCredentialType_v1_0
    extends AbstractCredentialHarnessType_v1_0
    implements Serializable
{


}
