package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.CredentialEventSeverity;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.schema.adapters.v4.CredentialEventTypeAdapter_v4;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *
 * Represents an event that has occured on a remote system, with its
 * error code, keychain, credential, policy, root cause and severity.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEventType", namespace = "urn:X-quest.com:glue/messages/4")
public class CredentialEventType_v4
    extends CredentialEventTypeAdapter_v4
    implements Serializable, ICredentialEventType
{

    /**
     * Required attributes are enforced only by schema validation, never by the setters here.
     */
    @XmlAttribute(name = "error-code", required = true)
    protected String errorCode;
    /**
     * All id attributes use the shared UUID adapter, so text that is not a valid UUID fails during
     * unmarshalling.
     */
    @XmlAttribute(name = "keychain-id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID keychainId;
    @XmlAttribute(name = "credential-id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID credentialId;
    @XmlAttribute(name = "policy-id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID policyId;
    /**
     * The only optional attribute, so null means no cause was reported.
     */
    @XmlAttribute(name = "root-cause")
    protected String rootCause;
    /**
     * This uses the local Adapter1, so the severity text maps through
     * CredentialEventSeverity.fromString.
     */
    @XmlAttribute(name = "severity", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected CredentialEventSeverity severity;

    /**
     * Gets the value of the errorCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getErrorCode() {
        // This may be null on objects built in code even though the wire form requires it.
        return errorCode;
    }

    /**
     * Sets the value of the errorCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    /**
     * Gets the value of the keychainId property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getKeychainId() {
        return keychainId;
    }

    /**
     * Sets the value of the keychainId property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setKeychainId(UUID value) {
        this.keychainId = value;
    }

    /**
     * Gets the value of the credentialId property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getCredentialId() {
        return credentialId;
    }

    /**
     * Sets the value of the credentialId property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setCredentialId(UUID value) {
        this.credentialId = value;
    }

    /**
     * Gets the value of the policyId property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getPolicyId() {
        return policyId;
    }

    /**
     * Sets the value of the policyId property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setPolicyId(UUID value) {
        this.policyId = value;
    }

    /**
     * Gets the value of the rootCause property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRootCause() {
        return rootCause;
    }

    /**
     * Sets the value of the rootCause property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRootCause(String value) {
        this.rootCause = value;
    }

    /**
     * Gets the value of the severity property.
     *
     * @return
     *     possible object is
     *     {@link CredentialEventSeverity }
     *
     */
    public CredentialEventSeverity getSeverity() {
        // This is null when the severity attribute is absent or unmarshal yields null.
        return severity;
    }

    /**
     * Sets the value of the severity property.
     *
     * @param value
     *     allowed object is
     *     {@link CredentialEventSeverity }
     *
     */
    public void setSeverity(CredentialEventSeverity value) {
        this.severity = value;
    }

}
