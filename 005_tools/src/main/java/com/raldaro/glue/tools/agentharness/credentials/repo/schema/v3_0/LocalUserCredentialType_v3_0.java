/*
 * Concrete credential bound to the local-user element, with no fields of its own; its data and
 * defaults, such as the lockbox name "Default", come from the harness base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalUserCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class LocalUserCredentialType_v3_0
        extends AbstractCredentialHarnessType_v3_0
        implements Serializable {


}
