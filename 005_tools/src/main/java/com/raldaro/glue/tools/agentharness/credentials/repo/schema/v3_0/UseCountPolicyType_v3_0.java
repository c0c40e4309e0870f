/*
 * A policy binding that adds a required use-count attribute, held as a primitive long, to the base
 * credential policy type.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UseCountPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class UseCountPolicyType_v3_0 extends AbstractCredentialPolicyType_v3_0 implements Serializable {

    /**
     * Because the field is primitive, the count reads as 0 when it was never set, so an absent
     * value cannot be told apart from zero.
     */
    @XmlAttribute(name = "use-count", required = true)
    protected long useCount;

    public long getUseCount() {
        return this.useCount;
    }
    
    public void setUseCount(long value) {
        this.useCount = value;
    }

}
