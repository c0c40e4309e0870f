/*
 * Lets an agent run credential queries and report credential outcomes through a shared
 * CredentialManager, adding the bound agent instance where the manager takes it. Both query forms
 * meet in one dispatch step that checks service availability first; old-style callbacks are
 * wrapped so they receive only the credential list of the result set. Events are built locally as
 * CredentialEventImpl objects, and validators are registered on the agent instance rather than on
 * the manager.
 */
package com.raldaro.glue.core.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CleartextCredentialService;
import com.raldaro.glue.api.services.CleartextCredentialService2;
import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.CredentialEvent;
import com.raldaro.glue.api.services.CredentialQuery;
import com.raldaro.glue.api.services.CredentialQuery2;
import com.raldaro.glue.api.services.CredentialQueryResultCallback;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.api.services.CredentialValidator;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.credentials.CachedCredentialQuery;
import com.raldaro.glue.core.credentials.CredentialEventImpl;
import com.raldaro.glue.core.credentials.CredentialManager;

/**
 * Facilitates the Agent's requests to the CredentialManager.
 */
public class CleartextCredentialServiceImpl extends AbstractServiceImpl implements CleartextCredentialService, CleartextCredentialService2 {

    private static final LogCategory CAT = LogCategory.getInstance(CleartextCredentialServiceImpl.class);

    private final CredentialManager mManager;

    public CleartextCredentialServiceImpl(AgentInstance agent, CredentialManager manager) {
        super(agent);
        mManager = manager;
    }
    
    public void queryCredentials(CredentialQuery query, final CredentialQueryResultCallback results) {
        // upconverting
        CredentialQueryResultCallback2 callback = new CredentialQueryResultCallback2() {            
            // Adapts the newer result-set callback to the older one by passing on only
            // result.getCredentials().
            @Override
            public void queryResult(CredentialQueryResultSet result) {
                results.queryResult(result.getCredentials());
            }
        };
        // The cast accepts only CachedCredentialQuery instances; any other CredentialQuery
        // implementation fails with ClassCastException before dispatch.
        dispatchQuery((CachedCredentialQuery) query, callback);
    }

    public void queryCredentials(CredentialQuery2 query, CredentialQueryResultCallback2 results) {
        dispatchQuery((CachedCredentialQuery) query, results);
    }
    
    /**
     * While agent services are unavailable the query is only logged and dropped: the callback is
     * never invoked, so a caller waiting on it gets no result.
     */
    private void dispatchQuery(CachedCredentialQuery query, CredentialQueryResultCallback2 results) {
        if (isServiceAvailable()) {
            mManager.cleartextQueryRequest(getAgentInstance(), query, results);
        } else {
            CAT.log("stateChangePending", new Object[] {getAgentInstance().getFullName()});
        }
    }
    
    public void notifyEvent(Credential credential, String message, Credential.EventSeverity severity, String errorCode) {
        // Both event overloads attribute the event to the bound agent instance when passing it to
        // the manager.
        mManager.notifyEvent(getAgentInstance(), credential, message, severity, errorCode);
    }

    public void notifyEvent(CredentialEvent event) {
        mManager.notifyEvent(getAgentInstance(), event);
    }

    /**
     * The createEvent overloads only construct event objects; nothing reaches the manager until
     * notifyEvent is called.
     */
    public CredentialEvent createEvent(Credential credential) {
        return new CredentialEventImpl(credential);
    }

    public CredentialEvent createEvent(Credential credential, CredentialQueryResultSet query) {
        return new CredentialEventImpl(credential, query);
    }

    public CredentialEvent createEvent() {
        return new CredentialEventImpl();
    }

    public CredentialEvent createEvent(CredentialQueryResultSet query) {
        return new CredentialEventImpl(query);
    }

    public void registerCredentialValidator(String scheme, CredentialValidator validator) {
        // Validators are stored per scheme on the agent instance, not in the manager.
        getAgentInstance().addCredentialValidator(scheme, validator);
    }

    public void reportConnectionFailure(String host, Credential credential, CredentialQueryResultSet query, String[] tags, Throwable e) {
        // Connection outcomes and policy checks go to the manager without the agent instance,
        // unlike queries and events.
        mManager.reportConnectionFailure(host, credential, query, tags, e);
    }

    public void reportConnectionSuccess(String host, Credential credential, CredentialQueryResultSet query, String[] tags) {
        mManager.reportConnectionSuccess(host, credential, query, tags);
    }

    public boolean validateCredentialPolicies(Credential credential, CredentialQueryResultSet query) {
        return mManager.validateCredentialPolicies(credential, query);
    }

}
