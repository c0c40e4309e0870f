package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Represents an upstream message containing a Credential Event.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEvent", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "credentialEvent"
})
public class CredentialEvent_v4
    extends UpstreamContentBlock_v4
    implements Serializable, ICredentialEvent
{

    // The element is named credential-event like in the agent event, and holds the same v4 event
    // type.
    @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected CredentialEventType_v4 credentialEvent;

    /**
     * Gets the value of the credentialEvent property.
     *
     * @return
     *     possible object is
     *     {@link CredentialEventType_v4 }
     *
     */
    public ICredentialEventType getCredentialEvent() {
        // This may be null until set.
        return credentialEvent;
    }

    /**
     * Sets the value of the credentialEvent property.
     *
     * @param value
     *     allowed object is
     *     {@link CredentialEventType_v4 }
     *
     */
    public void setCredentialEvent(CredentialEventType_v4 value) {
        this.credentialEvent = value;
    }

    /** {@inheritDoc} */
    public void setCredentialEvent(ICredentialEventType value) {
        // Only v4 event objects are accepted; others throw ClassCastException.
        this.setCredentialEvent(((CredentialEventType_v4) value));
    }

    /** {@inheritDoc} */
    public ICredentialEventType createICredentialEventType() {
        // This builds an event of the type the setter accepts.
        return new CredentialEventType_v4();
    }

}
