/*
 * Declares the credential operations offered to the core: running a cached query with a callback,
 * building and sending credential events, building queries from a host and protocol, reporting
 * connection outcomes, and checking a credential against the policies of a result set. Most
 * reporting methods take the credential used, the result set it came from and tags to attach to
 * the report.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;

public interface CredentialQueryService {

    /**
     * The result is delivered through the callback, not as a return value.
     */
    public abstract void runQuery(CachedCredentialQuery query,
        CredentialQueryResultCallback2 callback);

    public abstract void notifyEvent(CredentialEvent event);

    public abstract CredentialEvent createEvent(Credential credential);

    public abstract CredentialEvent createEvent(Credential credential, CredentialQueryResultSet cqr);

    public abstract CredentialEvent createEvent();

    public abstract CredentialEvent createEvent(CredentialQueryResultSet cqr);

    /**
     * Builds a query from just a host name and protocol string.
     */
    public abstract CachedCredentialQuery queryBuilder(String hostname, String protocol);

    /**
     * Reports a failed connection made with a credential, with the cause of the failure.
     */
    public abstract void reportConnectionFailure(
        String hostname,
        Credential cachedCredential,
        CredentialQueryResultSet cqr,
        String[] tags,
        Throwable failureCause);

    public abstract void reportConnectionSuccess(String hostname,
        Credential cachedCredential,
        CredentialQueryResultSet cqr,
        String[] tags);

    /**
     * Like reportConnectionFailure, but for an attempt that may be repeated, as signalled by
     * willRetry.
     */
    public abstract void reportConnectionRetryFailure(String hostname,
        Credential cachedCredential,
        CredentialQueryResultSet cqr,
        String[] tags,
        Throwable failureCause,
        boolean willRetry);

    public abstract void reportConnectionRetrySuccess(String hostname,
        Credential cachedCredential,
        CredentialQueryResultSet cqr,
        String[] tags);

    /**
     * Returns whether the credential passes the policies that apply to it within the given result
     * set.
     */
    public abstract boolean validateCredentialPolicies(Credential cred, CredentialQueryResultSet rs);
    
}
