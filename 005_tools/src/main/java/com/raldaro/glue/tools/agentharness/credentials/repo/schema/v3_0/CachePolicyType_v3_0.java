/*
 * Binds a cache policy element: the alias and critical flag come from the abstract policy base,
 * plus a required time-to-live in milliseconds.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class CachePolicyType_v3_0
        extends AbstractCredentialPolicyType_v3_0
        implements Serializable {

    /**
     * This is a primitive long, so it is never null and an unset value reads as 0.
     */
    @XmlAttribute(name = "time-to-live-millis", required = true)
    protected long timeToLiveMillis;

    /**
     * Gets the value of the timeToLiveMillis property.
     *
     */
    public long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }

    /**
     * Sets the value of the timeToLiveMillis property.
     *
     */
    public void setTimeToLiveMillis(long value) {
        // There is no range check, so zero or negative values are stored as given.
        this.timeToLiveMillis = value;
    }

}
