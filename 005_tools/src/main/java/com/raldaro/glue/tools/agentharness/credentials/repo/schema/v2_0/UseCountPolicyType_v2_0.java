/*
 * Extends AbstractCredentialPolicyType_v2_0 with a single required use-count attribute, which JAXB
 * reads and writes through the field.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UseCountPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class UseCountPolicyType_v2_0 extends AbstractCredentialPolicyType_v2_0 implements Serializable
{
    /**
     * This is a primitive long, so an absent attribute leaves 0 rather than null. No range is
     * checked here, so any long value is stored as given.
     */
    @XmlAttribute(name = "use-count", required = true)
    protected long useCount;

    public long getUseCount()
    {
        return this.useCount;
    }

    public void setUseCount(long value)
    {
        this.useCount = value;
    }

}
