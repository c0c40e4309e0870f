package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CredentialEvent complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CredentialEvent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/5}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/5}credential-event"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEvent", namespace = "urn:X-quest.com:glue/messages/5", propOrder = {
        "credentialEvent"
})
public class CredentialEvent_v5
        extends UpstreamContentBlock_v5
        implements Serializable, ICredentialEvent
{

    // Required in the schema, but not enforced here; a null field leaves the element out.
    @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/5", required = true)
    protected CredentialEventType_v5 credentialEvent;

    /**
     * Gets the value of the credentialEvent property.
     * 
     * @return possible object is {@link CredentialEventType_v5 }
     * 
     */
    @Override
    public ICredentialEventType getCredentialEvent() {
        return credentialEvent;
    }

    /**
     * Sets the value of the credentialEvent property.
     * 
     * @param value
     *            allowed object is {@link CredentialEventType_v5 }
     * 
     */
    public void setCredentialEvent(CredentialEventType_v5 value) {
        this.credentialEvent = value;
    }

    // Interface overload: anything other than a CredentialEventType_v5 fails with
    // ClassCastException.
    @Override
    public void setCredentialEvent(ICredentialEventType value) {
        setCredentialEvent((CredentialEventType_v5) value);
    }

    // Returns an instance that fits the cast in setCredentialEvent.
    @Override
    public ICredentialEventType createICredentialEventType() {
        return new CredentialEventType_v5();
    }

}
