/*
 * Binds an upstream content block with no agent id that carries one credential-event element to
 * XML in the version 8 namespace. Interface callers build the payload with
 * createICredentialEventType and store it through the interface setter, which narrows it to the
 * version 8 class before it reaches the field.
 */
package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the CredentialEvent-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEvent", namespace = "urn:X-quest.com:glue/messages/8", propOrder = {"credentialEvent"})
public class CredentialEvent_v8 extends UpstreamContentBlock_v8 implements Serializable, ICredentialEvent {

    @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/8", required = true)
    protected CredentialEventType_v8 credentialEvent;

    @Override
    public ICredentialEventType getCredentialEvent() {
        return credentialEvent;
    }
    public void setCredentialEvent(CredentialEventType_v8 value) {
        this.credentialEvent = value;
    }

    @Override
    public void setCredentialEvent(ICredentialEventType value) {
        // Throws ClassCastException for any other ICredentialEventType implementation; null is
        // accepted and clears the field.
        setCredentialEvent((CredentialEventType_v8) value);
    }
    
    @Override
    public ICredentialEventType createICredentialEventType() {
        return new CredentialEventType_v8();
    }
}
