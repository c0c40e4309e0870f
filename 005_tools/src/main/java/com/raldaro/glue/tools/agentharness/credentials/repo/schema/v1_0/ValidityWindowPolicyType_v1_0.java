package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValidityWindowPolicyType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ValidityWindowPolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/1.0}AbstractCredentialPolicy">
 *       &lt;attribute name="valid" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="start-timestamp" use="required" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;attribute name="end-timestamp" use="required" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityWindowPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class ValidityWindowPolicyType_v1_0 extends AbstractCredentialPolicyType_v1_0 implements Serializable {

    /**
     * This is a primitive boolean, so a missing valid attribute reads as false rather than
     * failing.
     */
    @XmlAttribute(name = "valid", required = true)
    protected boolean valid;
    /**
     * Both timestamps are primitive longs, so an absent attribute becomes 0. Nothing here checks
     * that the start is not after the end.
     */
    @XmlAttribute(name = "start-timestamp", required = true)
    protected long startTimestamp;
    @XmlAttribute(name = "end-timestamp", required = true)
    protected long endTimestamp;

    /**
     * Gets the value of the valid property.
     *
     */
    public boolean isValid() {
        // Returns the stored flag only. It is not computed from the two timestamps.
        return valid;
    }

    /**
     * Sets the value of the valid property.
     *
     */
    public void setValid(boolean value) {
        this.valid = value;
    }

    /**
     * Gets the value of the start-timestamp property.
     *
     * @return
     *     a long type that represents the start of the time window.
     *
     */
    public long getStartTimestamp() {
        // The unit and time base are not set by this class. The value is returned as it was read.
        return startTimestamp;
    }

    /**
     * Sets the value of the start-timestamp property.
     *
     */
    public void setStartTimestamp(long value) {
        // Any long is accepted here, including one later than the end timestamp.
        this.startTimestamp = value;
    }

    /**
     * Gets the value of the end-timestamp property.
     *
     * @return
     *     a long type that represents the end of the time window.
     *
     */
    public long getEndTimestamp() {
        // The value is returned unchanged, and it is not compared with the start timestamp.
        return endTimestamp;
    }

    /**
     * Sets the value of the end-timestamp property.
     *
     */
    public void setEndTimestamp(long value) {
        // Any long is accepted here, including one earlier than the start timestamp.
        this.endTimestamp = value;
    }

}
