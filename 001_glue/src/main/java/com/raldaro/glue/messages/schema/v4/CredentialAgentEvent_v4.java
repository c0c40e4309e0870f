package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CredentialAgentEvent complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 *
 * <pre>
 * &lt;complexType name="CredentialAgentEvent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="credential-event" type="{urn:X-quest.com:glue/messages/4}CredentialEventType" minOccurs="1"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialAgentEvent", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "credentialEvent"
})
public class CredentialAgentEvent_v4
    extends UpstreamAgentBlock_v4
    implements Serializable, ICredentialAgentEvent
{

    // The credential event is required by the schema, but the field stays null until it is set.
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
        // The concrete v4 type is returned through the interface.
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
        // This throws ClassCastException for any ICredentialEventType that is not the v4 class, so
        // only mix objects of the same schema version.
        this.setCredentialEvent(((CredentialEventType_v4) value));
    }

    /** {@inheritDoc} */
    public ICredentialEventType createICredentialEventType() {
        // This is a factory so callers holding only the interface build the matching v4 type.
        return new CredentialEventType_v4();
    }

}
