/*
 * Implements CleartextCredentialService2 with every call ignored. queryCredentials never calls its
 * callback, so code waiting on results gets none. Event notifications, validator registration and
 * connection success or failure reports are all discarded. Each createEvent overload returns a new
 * MockCredentialEvent that records nothing, and the policy check always passes.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CleartextCredentialService2;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.api.services.CredentialValidator;

public class MockCleartextCredentialService2 implements CleartextCredentialService2
{
    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#queryCredentials(com.raldaro.glue.api.services.CredentialQuery2,
     * com.raldaro.glue.api.services.CredentialQueryResultCallback2)
     */
    public void queryCredentials(CredentialQuery2 query, CredentialQueryResultCallback2 results)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#notifyEvent(com.raldaro.glue.api.services.CredentialEvent)
     */
    public void notifyEvent(CredentialEvent event)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#createEvent(com.raldaro.glue.api.services.Credential)
     */
    public CredentialEvent createEvent(Credential credential)
    {
        // Every createEvent overload ignores its arguments and returns a new, stateless event.
        return new MockCredentialEvent();
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#createEvent(com.raldaro.glue.api.services.Credential,
     * com.raldaro.glue.api.services.CredentialQueryResultSet)
     */
    public CredentialEvent createEvent(Credential credential, CredentialQueryResultSet query)
    {
        // The query result set is not used.
        return new MockCredentialEvent();
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#createEvent()
     */
    public CredentialEvent createEvent()
    {
        // Same result as the other overloads.
        return new MockCredentialEvent();
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#createEvent(com.raldaro.glue.api.services.CredentialQueryResultSet)
     */
    public CredentialEvent createEvent(CredentialQueryResultSet query)
    {
        // The query result set is not used.
        return new MockCredentialEvent();
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#registerCredentialValidator(java.lang.String,
     * com.raldaro.glue.api.services.CredentialValidator)
     */
    public void registerCredentialValidator(String scheme, CredentialValidator validator)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#reportConnectionFailure(java.lang.String,
     * com.raldaro.glue.api.services.Credential, com.raldaro.glue.api.services.CredentialQueryResultSet,
     * java.lang.String[], java.lang.Throwable)
     */
    public void reportConnectionFailure(String host, Credential credential, CredentialQueryResultSet query,
            String[] tags, Throwable e)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#reportConnectionSuccess(java.lang.String,
     * com.raldaro.glue.api.services.Credential, com.raldaro.glue.api.services.CredentialQueryResultSet,
     * java.lang.String[])
     */
    public void reportConnectionSuccess(String host, Credential credential, CredentialQueryResultSet query,
            String[] tags)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CleartextCredentialService2#validateCredentialPolicies(com.raldaro.glue.api.services.Credential,
     * com.raldaro.glue.api.services.CredentialQueryResultSet)
     */
    public boolean validateCredentialPolicies(Credential credential, CredentialQueryResultSet query)
    {
        // Always true, so any credential passes the policy check whatever its content.
        return true;
    }
}
