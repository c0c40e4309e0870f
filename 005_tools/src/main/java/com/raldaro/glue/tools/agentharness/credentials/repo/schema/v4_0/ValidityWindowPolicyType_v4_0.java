/*
 * Binds ValidityWindowPolicyType, a credential policy that adds a valid flag and start and end
 * timestamps, all required XML attributes, to the inherited policy fields.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityWindowPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@Getter
@Setter
public class ValidityWindowPolicyType_v4_0 extends AbstractCredentialPolicyType_v4_0 implements Serializable
{

    /**
     * These fields are primitives, so a missing attribute leaves false or 0 here, never null.
     */
    @XmlAttribute(name = "valid", required = true)
    protected boolean         valid;

    @XmlAttribute(name = "start-timestamp", required = true)
    protected long            startTimestamp;

    @XmlAttribute(name = "end-timestamp", required = true)
    protected long            endTimestamp;
}
