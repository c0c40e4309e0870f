/*
 * Creates credential queries for an agent by forwarding to the CredentialManager's queryBuilder,
 * passing null for whichever of host or purpose the caller leaves out; the result comes straight
 * from the manager.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryBuilderService;
import com.raldaro.glue.api.services.CredentialQueryBuilderService2;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.credentials.CredentialManager;

/**
 * Service which provides access to the CredentialManager.
 */
public class CredentialQueryBuilderServiceImpl extends AbstractServiceImpl implements CredentialQueryBuilderService, CredentialQueryBuilderService2 {
    private final CredentialManager mManager;
    
    public CredentialQueryBuilderServiceImpl(AgentInstance agentInstance, CredentialManager manager) {
        super(agentInstance);
        mManager = manager;
    }

    /**
     * {@inheritDoc}
     */
    public CredentialQuery queryBuilder(String host) {
        // No purpose is given, so the manager receives null for it.
        return mManager.queryBuilder(host, null);
    }
    
    /**
     * {@inheritDoc}
     */
    public CredentialQuery queryBuilder(String host, String purpose) {
        return mManager.queryBuilder(host, purpose);
    }

    /**
     * {@inheritDoc}
     */
    public CredentialQuery2 createQuery(String purpose) {
        // Passes a null host with the given purpose; because the same manager call also serves the
        // CredentialQuery overloads, its result type must fit both query interfaces.
        return mManager.queryBuilder(null, purpose);
    }
}
