package com.raldaro.glue.api.services;

/**
 * Gives agents their credentials in clear text, takes events about them and lets agents report
 * whether a connection made with a credential worked.
 */
public interface CleartextCredentialService2 extends Service {

    /**
     * Runs a query; the result is passed to the callback.
     *
     * @param query the credentials wanted
     * @param results called with the result
     */
    void queryCredentials(CredentialQuery2 query, CredentialQueryResultCallback2 results);

    /**
     * Reports an event created with one of the createEvent methods.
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
     * @param credential the credential the event is about
     * @param query the result the credential came from
     * @return a new event to fill in and report
     */
    CredentialEvent createEvent(Credential credential, CredentialQueryResultSet query);

    /**
     * @return a new event about no particular credential
     */
    CredentialEvent createEvent();

    /**
     * @param query the result the event is about
     * @return a new event to fill in and report
     */
    CredentialEvent createEvent(CredentialQueryResultSet query);

    /**
     * Registers a validator that tests credentials for resources of the given kind.
     *
     * @param scheme the URI scheme of the resources
     * @param validator the validator
     */
    void registerCredentialValidator(String scheme, CredentialValidator validator);

    /**
     * Reports that a connection made with the credential failed.
     *
     * @param host the host connected to
     * @param credential the credential used
     * @param query the result the credential came from
     * @param tags tags added to the event
     * @param e the failure
     */
    void reportConnectionFailure(String host, Credential credential, CredentialQueryResultSet query,
            String[] tags, Throwable e);

    /**
     * Reports that a connection made with the credential worked.
     *
     * @param host the host connected to
     * @param credential the credential used
     * @param query the result the credential came from
     * @param tags tags added to the event
     */
    void reportConnectionSuccess(String host, Credential credential, CredentialQueryResultSet query,
            String[] tags);

    /**
     * Checks the credential's policies; a violation is reported to the server.
     *
     * @param credential the credential
     * @param query the result the credential came from
     * @return whether the policies allow the credential to be used
     */
    boolean validateCredentialPolicies(Credential credential, CredentialQueryResultSet query);
}
