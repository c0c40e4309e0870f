/*
 * Implements the deprecated cleartext credential service with every call ignored. Queries never
 * invoke the result callback, events are thrown away and validators are not stored. createEvent
 * hands back a new MockCredentialEvent whose setters also do nothing.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CleartextCredentialService;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQueryResultCallback;
import com.raldaro.glue.api.services.CredentialValidator;

@Deprecated
public class MockCleartextCredentialService implements CleartextCredentialService
{
    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService#queryCredentials(com.raldaro.glue.api.services.CredentialQuery,
     * com.raldaro.glue.api.services.CredentialQueryResultCallback)
     */
    public void queryCredentials(CredentialQuery query, CredentialQueryResultCallback results)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService#notifyEvent(com.raldaro.glue.api.services.Credential,
     * java.lang.String, com.raldaro.glue.api.services.Credential.EventSeverity, java.lang.String)
     */
    public void notifyEvent(Credential credential, String message, Credential.EventSeverity severity, String errorCode)
    {
    }

    /**
     * The event is dropped; nothing is logged or forwarded.
     */
    public void notifyEvent(CredentialEvent event)
    {
    }

    public CredentialEvent createEvent(Credential credential)
    {
        // A new event is returned on every call and the credential argument is not used.
        return new MockCredentialEvent();
    }

    /**
     * The validator is not kept, so it is never invoked.
     */
    public void registerCredentialValidator(String purpose, CredentialValidator validator)
    {
    }
}
