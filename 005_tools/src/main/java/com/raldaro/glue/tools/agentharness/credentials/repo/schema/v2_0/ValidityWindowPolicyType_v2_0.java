/*
 * Extends AbstractCredentialPolicyType_v2_0 with three required attributes, a valid flag and start
 * and end timestamps, all bound by JAXB through their fields.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityWindowPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class ValidityWindowPolicyType_v2_0 extends AbstractCredentialPolicyType_v2_0 implements Serializable
{
    /**
     * All three fields are primitives, so any attribute missing from the XML reads as false or 0
     * instead of null.
     */
    @XmlAttribute(name = "valid", required = true)
    protected boolean valid;
    /**
     * Nothing here keeps the start before the end or ties the valid flag to the timestamps; the
     * setters store whatever they are given.
     */
    @XmlAttribute(name = "start-timestamp", required = true)
    protected long startTimestamp;
    @XmlAttribute(name = "end-timestamp", required = true)
    protected long endTimestamp;

    public boolean isValid()
    {
        return this.valid;
    }

    public void setValid(boolean value)
    {
        this.valid = value;
    }

    public long getStartTimestamp()
    {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long value)
    {
        this.startTimestamp = value;
    }

    public long getEndTimestamp()
    {
        return this.endTimestamp;
    }

    public void setEndTimestamp(long value)
    {
        this.endTimestamp = value;
    }

}
