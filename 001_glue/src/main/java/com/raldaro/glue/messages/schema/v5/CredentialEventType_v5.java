package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.CredentialEventSeverity;
import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.schema.adapters.v5.CredentialEventTypeAdapter_v5;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for CredentialEventType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CredentialEventType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/5}CredentialEventTypeAdapter">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/5}properties" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="error-code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="keychain-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="credential-id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="policy-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="root-cause" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="severity" use="required" type="{urn:X-quest.com:glue/messages/4}CredentialEventSeverity" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEventType", namespace = "urn:X-quest.com:glue/messages/5", propOrder = {
        "properties"
})
public class CredentialEventType_v5
        extends CredentialEventTypeAdapter_v5
        implements Serializable, ICredentialEventType
{

    // Stays null until getProperties first runs, so an event without properties needs no list.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
    protected List<CredentialEventPropertyType_v5> properties;
    @XmlAttribute(name = "error-code", required = true)
    protected String errorCode;
    // The id attributes are strings on the wire and UUIDs here, converted by Adapter1; when
    // reading, the adapter decides what happens to text that is not a valid UUID.
    @XmlAttribute(name = "keychain-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID keychainId;
    @XmlAttribute(name = "credential-id", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID credentialId;
    @XmlAttribute(name = "policy-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID policyId;
    @XmlAttribute(name = "root-cause")
    protected String rootCause;
    // Severity uses the v4 adapter because its schema type lives in the glue/messages/4 namespace,
    // even though the event itself is v5.
    @XmlAttribute(name = "severity", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v4.Adapter1.class)
    protected CredentialEventSeverity severity;

    /**
     * Gets the value of the properties property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the properties property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addProperties(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CredentialEventPropertyType_v5 }
     * 
     * 
     */
    @Override
    public List<? extends ICredentialEventPropertyType> getProperties() {
        // getProperties never returns null, and adding to the returned list changes this event.
        if (properties == null) {
            properties = new ArrayList<>();
        }
        return this.properties;
    }

    /**
     * Gets the value of the errorCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    @Override
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the keychainId property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getKeychainId() {
        return keychainId;
    }

    /**
     * Sets the value of the keychainId property.
     * 
     * @param value
     *            allowed object is {@link UUID }
     * 
     */
    @Override
    public void setKeychainId(UUID value) {
        this.keychainId = value;
    }

    /**
     * Gets the value of the credentialId property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getCredentialId() {
        return credentialId;
    }

    /**
     * Sets the value of the credentialId property.
     * 
     * @param value
     *            allowed object is {@link UUID }
     * 
     */
    @Override
    public void setCredentialId(UUID value) {
        this.credentialId = value;
    }

    /**
     * Gets the value of the policyId property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getPolicyId() {
        return policyId;
    }

    /**
     * Sets the value of the policyId property.
     * 
     * @param value
     *            allowed object is {@link UUID }
     * 
     */
    @Override
    public void setPolicyId(UUID value) {
        this.policyId = value;
    }

    /**
     * Gets the value of the rootCause property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getRootCause() {
        return rootCause;
    }

    /**
     * Sets the value of the rootCause property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    @Override
    public void setRootCause(String value) {
        this.rootCause = value;
    }

    /**
     * Gets the value of the severity property.
     * 
     * @return possible object is {@link CredentialEventSeverity }
     * 
     */
    @Override
    public CredentialEventSeverity getSeverity() {
        return severity;
    }

    /**
     * Sets the value of the severity property.
     * 
     * @param value
     *            allowed object is {@link CredentialEventSeverity }
     * 
     */
    @Override
    public void setSeverity(CredentialEventSeverity value) {
        this.severity = value;
    }

    // The cast throws ClassCastException unless the property was made by createProperties or is
    // otherwise a CredentialEventPropertyType_v5.
    @SuppressWarnings("unchecked")
    @Override
    public void addProperties(ICredentialEventPropertyType value) {
        ((List<CredentialEventPropertyType_v5>) getProperties()).add((CredentialEventPropertyType_v5) value);
    }

    // Factory for the one property class that addProperties accepts.
    @Override
    public ICredentialEventPropertyType createProperties() {
        return new CredentialEventPropertyType_v5();
    }

}
