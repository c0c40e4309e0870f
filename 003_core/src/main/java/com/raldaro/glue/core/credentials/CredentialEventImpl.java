/*
 * Collects the details of one credential event (credential and lockbox ids, error code, policy id,
 * message, severity, free-form properties and, when available, the query that led to it) and
 * copies them into a messaging-schema event through setCommLayerFormat. Every constructor ends in
 * the three-argument one, which captures the ids and the query context. The setters fill in the
 * remaining fields before the event is written out.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.messages.CredentialEventSeverity;
import com.raldaro.glue.messages.ICredentialEventPropertyType;
import com.raldaro.glue.messages.ICredentialEventType;
import com.raldaro.glue.messages.ICredentialQueryType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CredentialEventImpl implements CredentialEvent {

    /**
     * Fixed at construction; both ids are null for the no-argument and result-set-only
     * constructors.
     */
    private final UUID mCredentialId;
    private final UUID mLockboxId;
    private final Map<String, String> mProperties;
    private String mErrorCode;
    private UUID mPolicyId;
    private String mMessage;
    private Credential.EventSeverity mSeverity;
    /**
     * Filled only when the result set's query is a CachedCredentialQuery; any other query type
     * leaves it null.
     */
    private ICredentialQueryType mQueryType;
    private Long mTimestamp;
    private Long mQueryId;

    public CredentialEventImpl() {
        this(null, null, null);
    }

    public CredentialEventImpl(UUID credentialId, UUID lockboxId) {
        this(credentialId, lockboxId, null);
    }

    public CredentialEventImpl(Credential credential) {
        this(credential.getId(), credential.getLockboxId(), null);
    }

    public CredentialEventImpl(Credential credential, String message, Credential.EventSeverity severity, String errorCode) {
        this(credential);
        mMessage = message;
        mSeverity = severity;
        mErrorCode = errorCode;
    }

    public CredentialEventImpl(Credential credential, CredentialQueryResultSet queryResultSet) {
        this(credential.getId(), credential.getLockboxId(), queryResultSet);
    }

    public CredentialEventImpl(CredentialQueryResultSet queryResultSet) {
        this(null, null, queryResultSet);
    }

    /**
     * The property map starts empty. A non-null result set supplies the query id and timestamp
     * and, for cached queries, a newly built schema query type taken from getQuery().getQuery().
     */
    public CredentialEventImpl(UUID credentialId, UUID lockboxId, CredentialQueryResultSet queryResultSet) {
        mCredentialId = credentialId;
        mLockboxId = lockboxId;
        mProperties = new HashMap<String, String>(2);
        if (queryResultSet != null) {
            mQueryId = queryResultSet.getId();
            mTimestamp = queryResultSet.getQueryTimestamp();
            CredentialQuery2 query = queryResultSet.getQuery();
            if (query instanceof CachedCredentialQuery) {
                mQueryType = ((CachedCredentialQuery) query).getQuery().getQuery();
            }
        }
    }

    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

    public void setPolicyId(UUID policyId) {
        mPolicyId = policyId;
    }

    public void setMessage(String description) {
        mMessage = description;
    }

    public void setSeverity(Credential.EventSeverity severity) {
        mSeverity = severity;
    }

    public void setProperty(String name, String value) {
        mProperties.put(name, value);
    }

    /**
     * The severity must be set before this call, because its name is read without a null check and
     * mapped through fromString to the schema enum. Timestamp and query id are written only when
     * present, while the other fields are written even when null. Each property becomes one schema
     * property element.
     */
    void setCommLayerFormat(ICredentialEventType event) {
        event.setErrorCode(mErrorCode);
        event.setCredentialId(mCredentialId);
        event.setKeychainId(mLockboxId);
        event.setRootCause(mMessage);
        event.setPolicyId(mPolicyId);
        event.setSeverity(CredentialEventSeverity.fromString(mSeverity.name()));
        event.setQueryType(mQueryType);
        if (mTimestamp != null) {
            event.setTimestamp(mTimestamp);
        }
        if (mQueryId != null) {
            event.setQueryId(mQueryId);
        }
        for (Map.Entry<String, String> entry : mProperties.entrySet()) {
            ICredentialEventPropertyType prop = event.createProperties();
            prop.setName(entry.getKey());
            prop.setValue(entry.getValue());
            event.addProperties(prop);
        }

    }
}
