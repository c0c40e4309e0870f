/*
 * A credential policy carrying a valid flag and start and end timestamps, all required attributes;
 * Policies binds it to the validity-window element.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidityWindowPolicyType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
@SuppressWarnings("serial")
public class ValidityWindowPolicyType
    extends AbstractCredentialPolicyType
    implements Serializable
{

    /**
     * These primitive fields cannot be null. A missing attribute leaves false or 0 unless the
     * unmarshaller validates against the schema.
     */
    @XmlAttribute(name = "valid", required = true)
    protected boolean valid;
    @XmlAttribute(name = "start-timestamp", required = true)
    protected long startTimestamp;
    @XmlAttribute(name = "end-timestamp", required = true)
    protected long endTimestamp;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        this.valid = value;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long value) {
        this.startTimestamp = value;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * The setters store each bound as given, without comparing start and end.
     */
    public void setEndTimestamp(long value) {
        this.endTimestamp = value;
    }

}
