package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.CredentialEventSeverity;
import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryType;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;
import com.raldaro.glue.messages.schema.v5.CredentialEventPropertyType_v5;
import com.raldaro.glue.messages.schema.v5.CredentialQueryType_v5;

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
 * Generated POJO class for the CredentialEventType-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialEventType", namespace = "urn:X-quest.com:glue/messages/8", propOrder = { "properties", "queryType" })
public class CredentialEventType_v8 implements Serializable, ICredentialEventType 
{
    // Element order on the wire follows propOrder: properties first, then query-type. The list
    // stays null until first read.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8")
    protected List<CredentialEventPropertyType_v5> properties;
    @XmlElement(name = "query-type", namespace = "urn:X-quest.com:glue/messages/8")
    protected CredentialQueryType_v5 queryType;

    // All attributes below are optional and stay null when absent in the XML.
    @XmlAttribute(name = "error-code")
    protected String errorCode;
    @XmlAttribute(name = "keychain-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID keychainId;
    @XmlAttribute(name = "credential-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID credentialId;
    @XmlAttribute(name = "policy-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID policyId;
    @XmlAttribute(name = "root-cause")
    protected String rootCause;
    // Uses the v4 Adapter1, not the v1_0 one used for the UUID attributes, to map the severity
    // enum.
    @XmlAttribute(name = "severity")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v4.Adapter1.class)
    protected CredentialEventSeverity severity;

    // Boxed so a missing timestamp or query-id reads as null, not 0.
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "query-id")
    protected Long queryId;


    /** Gets the value of the properties property. */
    @Override
    public List<? extends ICredentialEventPropertyType> getProperties() {
        // Lazily creates the list so callers never get null; an empty list is omitted when
        // marshalled.
        if (this.properties == null) {
            this.properties = new ArrayList<CredentialEventPropertyType_v5>();
        }
        // Returns the live list, so changes made through it are kept in this object.
        return this.properties;
    }

    /** Gets the value of the queryType property. */
    @Override
    public ICredentialQueryType getQueryType() {
        return this.queryType;
    }

    /** Sets the value of the queryType property. */    
    public void setQueryType(CredentialQueryType_v5 value) { this.queryType = value; }


    /** Gets the value of the errorCode property. */
    @Override
    public String getErrorCode() { return this.errorCode; }

    /** Sets the value of the errorCode property. */    
    @Override
    public void setErrorCode(String value) { this.errorCode = value; }


    /** Gets the value of the keychainId property. */
    @Override
    public UUID getKeychainId() { return this.keychainId; }

    /** Sets the value of the keychainId property. */    
    @Override
    public void setKeychainId(UUID value) { this.keychainId = value; }


    /** Gets the value of the credentialId property. */
    @Override
    public UUID getCredentialId() { return this.credentialId; }

    /** Sets the value of the credentialId property. */    
    @Override
    public void setCredentialId(UUID value) {this.credentialId = value; }


    /** Gets the value of the policyId property. */
    @Override
    public UUID getPolicyId() { return this.policyId; }

    /** Sets the value of the policyId property. */    
    @Override
    public void setPolicyId(UUID value) { this.policyId = value; }


    /** Gets the value of the rootCause property. */
    @Override
    public String getRootCause() { return this.rootCause; }

    /** Sets the value of the rootCause property. */    
    @Override
    public void setRootCause(String value) { this.rootCause = value; }


    /** Gets the value of the severity property. */
    @Override
    public CredentialEventSeverity getSeverity() { return this.severity; }

    /** Sets the value of the severity property. */    
    @Override
    public void setSeverity(CredentialEventSeverity value) { this.severity = value; }


    /** Gets the value of the timestamp property. */
    @Override
    public Long getTimestamp() { return this.timestamp; }

    /** Sets the value of the timestamp property. */    
    @Override
    public void setTimestamp(Long value) { this.timestamp = value; }


    /** Gets the value of the queryId property. */
    @Override
    public Long getQueryId() { return this.queryId; }

    /** Sets the value of the queryId property. */    
    @Override
    public void setQueryId(Long value) { this.queryId = value; }

    
    // Both casts are unchecked; anything that is not a CredentialEventPropertyType_v5 fails with
    // ClassCastException here.
    @SuppressWarnings("unchecked")
    @Override
    public void addProperties(ICredentialEventPropertyType value) {
        ((List<CredentialEventPropertyType_v5>) getProperties()).add((CredentialEventPropertyType_v5) value);
    }

    // Builds a v5 property, matching the list element type; it is not added until addProperties is
    // called.
    @Override
    public ICredentialEventPropertyType createProperties() {
        return new CredentialEventPropertyType_v5();
    }

    // Only CredentialQueryType_v5 is accepted; other implementations fail the cast.
    @Override
    public void setQueryType(ICredentialQueryType value) {
        setQueryType((CredentialQueryType_v5) value);
    }
     
    @Override
    public ICredentialQueryType createICredentialQueryType() {
        return new CredentialQueryType_v5();
    }


}
