package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A policy that limits how many failures may occur within a period.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailureRatePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class FailureRatePolicyType_v4_0
    extends AbstractCredentialPolicyType_v4_0
    implements Serializable
{

    /**
     * Both attributes are primitive longs, so an absent value reads as 0; for example, 3 and 60000
     * mean at most three failures per minute.
     */
    @XmlAttribute(name = "max-fail-count", required = true)
    protected long maxFailCount;
    @XmlAttribute(name = "period-millis", required = true)
    protected long periodMillis;

    /**
     * Gets the value of the maxFailCount property.
     *
     */
    public long getMaxFailCount() {
        return maxFailCount;
    }

    /**
     * Sets the value of the maxFailCount property.
     *
     */
    public void setMaxFailCount(long value) {
        this.maxFailCount = value;
    }

    /**
     * Gets the value of the periodMillis property.
     *
     */
    public long getPeriodMillis() {
        return periodMillis;
    }

    /**
     * Sets the value of the periodMillis property.
     *
     */
    public void setPeriodMillis(long value) {
        this.periodMillis = value;
    }

}
