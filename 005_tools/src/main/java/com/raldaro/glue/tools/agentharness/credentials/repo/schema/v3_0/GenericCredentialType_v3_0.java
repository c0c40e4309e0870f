/*
 * Concrete credential bound to the generic element, adding no fields: alias, purpose, lockbox
 * name, aliases and attributes come from the abstract harness base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenericCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class GenericCredentialType_v3_0
        extends AbstractCredentialHarnessType_v3_0
        implements Serializable {


}
