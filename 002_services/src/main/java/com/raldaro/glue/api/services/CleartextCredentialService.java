package com.raldaro.glue.api.services;

/**
 * Gives agents their credentials in clear text and takes events about them.
 *
 * @deprecated Use {@link CleartextCredentialService2}
 */
@Deprecated
public interface CleartextCredentialService extends Service {

    /**
     * Runs a query; the credentials found are passed to the callback.
     *
     * @param query the credentials wanted
     * @param results called with the result
     */
    void queryCredentials(CredentialQuery query, CredentialQueryResultCallback results);

    /**
     * Reports an event about a credential.
     *
     * @param credential the credential
     * @param message text describing the event
     * @param severity the severity of the event
     * @param errorCode a code naming the kind of event
     */
    void notifyEvent(Credential credential, String message, Credential.EventSeverity severity, String errorCode);

    /**
     * Reports an event created with {@link #createEvent(Credential)}.
     *
     * @param event the event
     */
    void notifyEvent(CredentialEvent event);

    /**
     * @param credential the credential the event is about
     * @return a new event to fill in and report
     */
    CredentialEvent createEvent(Credential credential);

    /**
     * Registers a validator that tests credentials for resources of the given kind.
     *
     * @param purpose the URI scheme of the resources
     * @param validator the validator
     */
    void registerCredentialValidator(String purpose, CredentialValidator validator);
}
