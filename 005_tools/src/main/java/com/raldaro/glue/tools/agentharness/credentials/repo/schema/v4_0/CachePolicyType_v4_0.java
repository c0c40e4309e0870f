/*
 * JAXB-bound cache policy entry of the 4.0 namespace. It adds a required time-to-live in
 * milliseconds to the alias and critical flag inherited from the abstract policy base.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class CachePolicyType_v4_0
    extends AbstractCredentialPolicyType_v4_0
    implements Serializable
{

    /**
     * A primitive long cannot be null, so an object whose value was never set reports 0, not an
     * absent value.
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
        this.timeToLiveMillis = value;
    }

}
