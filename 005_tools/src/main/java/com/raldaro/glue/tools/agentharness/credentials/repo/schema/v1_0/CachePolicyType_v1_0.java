/*
 * A policy entry with one required time-to-live in milliseconds, on top of the alias and critical
 * flag it inherits.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class CachePolicyType_v1_0
    extends AbstractCredentialPolicyType_v1_0
    implements Serializable
{

    /**
     * A primitive long cannot be null, so a missing attribute unmarshals as 0 and is always
     * written back out.
     */
    @XmlAttribute(name = "time-to-live-millis", required = true)
    protected long timeToLiveMillis;

    
    public long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }

    
    public void setTimeToLiveMillis(long value) {
        this.timeToLiveMillis = value;
    }

}
