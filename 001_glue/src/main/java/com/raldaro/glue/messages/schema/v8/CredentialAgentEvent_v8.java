/*
 * Binds an upstream agent block carrying one credential-event element to XML in the version 8
 * namespace. Interface callers get an empty event from createICredentialEventType, fill it, and
 * pass it to the interface setter, which narrows it to the version 8 class.
 */
package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the CredentialAgentEvent-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialAgentEvent", namespace = "urn:X-quest.com:glue/messages/8", propOrder = {"credentialEvent"})
public class CredentialAgentEvent_v8 extends UpstreamAgentBlock_v8 implements Serializable, ICredentialAgentEvent {

    // Written as the credential-event child element; null until set or unmarshalled.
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
        // Any other ICredentialEventType implementation fails this cast with ClassCastException;
        // null passes and clears the field.
        setCredentialEvent((CredentialEventType_v8)value);
    }
    
    @Override
    public ICredentialEventType createICredentialEventType() {
        return new CredentialEventType_v8();
    }

}
