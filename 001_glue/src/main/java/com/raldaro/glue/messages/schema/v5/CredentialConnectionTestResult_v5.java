package com.raldaro.glue.messages.schema.v5;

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
 * <p>
 * Java class for CredentialConnectionTestResult complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CredentialConnectionTestResult">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/5}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/5}credential-event" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialConnectionTestResult", namespace = "urn:X-quest.com:glue/messages/5", propOrder = {
        "credentialEvent"
})
public class CredentialConnectionTestResult_v5
        extends UpstreamContentBlock_v5
        implements Serializable, ICredentialConnectionTestResult
{

    // The schema asks for at least one element, but an empty list is not refused when written.
    @XmlElement(name = "credential-event", namespace = "urn:X-quest.com:glue/messages/5", required = true)
    protected List<CredentialEventType_v5> credentialEvent;

    /**
     * Gets the value of the credentialEvent property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the credentialEvent property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addCredentialEvent(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CredentialEventType_v5 }
     * 
     * 
     */
    @Override
    public List<? extends ICredentialEventType> getCredentialEvent() {
        // getCredentialEvent never returns null; the returned list is the live field.
        if (credentialEvent == null) {
            credentialEvent = new ArrayList<>();
        }
        return this.credentialEvent;
    }

    // The cast throws ClassCastException unless the value is a CredentialEventType_v5, as made by
    // createCredentialEvent.
    @SuppressWarnings("unchecked")
    @Override
    public void addCredentialEvent(ICredentialEventType value) {
        ((List<CredentialEventType_v5>) getCredentialEvent()).add((CredentialEventType_v5) value);
    }

    // Factory that matches the element type the add method expects.
    @Override
    public ICredentialEventType createCredentialEvent() {
        return new CredentialEventType_v5();
    }

}
