/*
 * Binds UseCountPolicyType, a credential policy that adds one required use-count attribute to what
 * AbstractCredentialPolicyType_v4_0 supplies, and Lombok generates its accessors.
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
@XmlType(name = "UseCountPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
@Getter
@Setter
public class UseCountPolicyType_v4_0 extends AbstractCredentialPolicyType_v4_0 implements Serializable
{

    /**
     * Because the field is a primitive long, it reads 0 rather than null when the attribute is
     * missing.
     */
    @XmlAttribute(name = "use-count", required = true)
    protected long            useCount;

}
