/*
 * A policy binding that adds three required attributes to the base credential policy type: a valid
 * flag, and start and end timestamps held as longs.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityWindowPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
public class ValidityWindowPolicyType_v3_0 extends AbstractCredentialPolicyType_v3_0 implements Serializable {

    /**
     * The primitive fields default to false and 0, so a window that was never set reads as
     * invalid, starting and ending at 0.
     */
    @XmlAttribute(name = "valid", required = true)
    protected boolean valid;
    @XmlAttribute(name = "start-timestamp", required = true)
    protected long startTimestamp;
    /**
     * The two timestamps are stored independently. Nothing in this class orders them or checks the
     * range between them.
     */
    @XmlAttribute(name = "end-timestamp", required = true)
    protected long endTimestamp;

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public long getStartTimestamp() {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long value) {
        this.startTimestamp = value;
    }

    public long getEndTimestamp() {
        return this.endTimestamp;
    }

    public void setEndTimestamp(long value) {
        this.endTimestamp = value;
    }

}
