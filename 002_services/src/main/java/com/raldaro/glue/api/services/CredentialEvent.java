package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * An event about a credential, for example a failed login, reported to the server. Created by
 * the credential service and sent with its notifyEvent method.
 */
public interface CredentialEvent {

    /**
     * @param errorCode a code naming the kind of event
     */
    void setErrorCode(String errorCode);

    /**
     * @param policyId the policy the event concerns
     */
    void setPolicyId(UUID policyId);

    /**
     * @param description text describing the event
     */
    void setMessage(String description);

    /**
     * @param severity the severity of the event
     */
    void setSeverity(Credential.EventSeverity severity);

    /**
     * Adds a named value to the event.
     *
     * @param name the property name
     * @param value the property value
     */
    void setProperty(String name, String value);
}
