/*
 * A policy entry that limits failures: a required maximum failure count within a required period
 * in milliseconds.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailureRatePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class FailureRatePolicyType_v1_0
    extends AbstractCredentialPolicyType_v1_0
    implements Serializable
{

    /**
     * A primitive long cannot be null, so a missing attribute reads as 0.
     */
    @XmlAttribute(name = "max-fail-count", required = true)
    protected long maxFailCount;
    /**
     * The length of the window in milliseconds over which failures are counted. As a primitive it
     * defaults to 0 when the attribute is absent.
     */
    @XmlAttribute(name = "period-millis", required = true)
    protected long periodMillis;

    
    public long getMaxFailCount() {
        return maxFailCount;
    }

    
    public void setMaxFailCount(long value) {
        this.maxFailCount = value;
    }

    
    public long getPeriodMillis() {
        return periodMillis;
    }

    
    public void setPeriodMillis(long value) {
        this.periodMillis = value;
    }

}
