/*
 * Holds one credential query's results together with the context it was run in: the query, the
 * agent active when it was created, whether it is a cleartext query, a creation timestamp and an
 * id. The fields are set once in the constructor, except the result list, which starts empty and
 * is replaced later through setQueryResult.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.Collections;
import java.util.List;

public class CredentialQueryResultSetImpl implements CredentialQueryResultSet {
    private final long mQueryId;

    private final long mTimestamp;

    private final CachedCredentialQuery mQuery;

    private final AgentInstance mAgent;

    /**
     * Starts as an immutable empty list, so getCredentials returns an empty list rather than null
     * until a result is set.
     */
    private List<Credential> mResults = Collections.emptyList();

    private final boolean mIsCleartextQuery;

    public CredentialQueryResultSetImpl(CachedCredentialQuery query, boolean isCleartextQuery) {
        mQuery = query;
        // Captures the agent that ServiceInterfaceProxyHandler reports at construction time, not
        // when results arrive.
        mAgent = ServiceInterfaceProxyHandler.getCurrentAgent();
        mIsCleartextQuery = isCleartextQuery;

        mTimestamp = System.currentTimeMillis();
        // The id is the query's int hashCode widened to long, so two queries with equal hash codes
        // share an id.
        mQueryId = query.hashCode();
    }

    public CredentialQueryResultSetImpl(CachedCredentialQuery query) {
        // Defaults to a non-cleartext query.
        this(query, false);
    }

    /** {@inheritDoc} */
    @Override
    public CredentialQuery2 getQuery() {
        return mQuery;
    }

    /** {@inheritDoc} */
    @Override
    public List<Credential> getCredentials() {
        return mResults;
    }

    /** {@inheritDoc} */
    @Override
    public long getId() {
        return mQueryId;
    }

    /** {@inheritDoc} */
    @Override
    public long getQueryTimestamp() {
        return mTimestamp;
    }

    public CachedCredentialQuery getCachedCredentialQuery() {
        return mQuery;
    }

    /**
     * Replaces the list reference as given; a null argument makes getCredentials return null.
     */
    public void setQueryResult(List<Credential> results) {
        mResults = results;
    }

    public AgentInstance getAgent() {
        return mAgent;
    }

    public boolean isCleartextQuery() {
        return mIsCleartextQuery;
    }
}
