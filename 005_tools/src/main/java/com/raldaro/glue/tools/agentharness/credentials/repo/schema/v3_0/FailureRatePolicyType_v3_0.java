package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailureRatePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class FailureRatePolicyType_v3_0
        extends AbstractCredentialPolicyType_v3_0
        implements Serializable {

    /**
     * Both values are primitive longs, so a missing attribute reads as 0.
     */
    @XmlAttribute(name = "max-fail-count", required = true)
    protected long maxFailCount;
    /**
     * Like the other policy durations, this value is in milliseconds.
     */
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
