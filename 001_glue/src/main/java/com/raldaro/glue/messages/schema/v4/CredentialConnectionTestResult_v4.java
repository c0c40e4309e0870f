package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialConnectionTestResult;
import com.raldaro.glue.messages.ICredentialEventType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Represents the results of a connection test.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialConnectionTestResult", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "credentialEvent"
})
public class CredentialConnectionTestResult_v4
    extends UpstreamContentBlock_v4
    implements Serializable, ICredentialConnectionTestResult
{

    // This is a repeated element, and an absent element unmarshals as a null list.
    @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected List<CredentialEventType_v4> credentialEvent;

    /**
     * Gets the value of the credentialEvent property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the credentialEvent property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getCredentialEvent().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CredentialEventType_v4 }
     *
     */
    public List<? extends ICredentialEventType> getCredentialEvent() {
        // The list is created lazily, so callers never see null and an empty result marshals with
        // no events.
        if (credentialEvent == null) {
            credentialEvent = new ArrayList<CredentialEventType_v4>();
        }
        // This returns the live list, so changes alter this message.
        return this.credentialEvent;
    }

    /** {@inheritDoc} */
    public void addCredentialEvent(ICredentialEventType value) {
        ((List<CredentialEventType_v4> ) this.getCredentialEvent()).add(((CredentialEventType_v4) value));
    }

    /** {@inheritDoc} */
    public ICredentialEventType createCredentialEvent() {
        // The new event is not added to the list. Callers must pass it to addCredentialEvent.
        return new CredentialEventType_v4();
    }

}
