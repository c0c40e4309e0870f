/*
 * Answers credential queries from a repository that can be swapped in, and passes credential
 * events on to registered listeners. Each executeQuery overload unwraps the query's inner payload,
 * asks the repository, and hands the result to the callback. The agent argument is not used. Until
 * setRepository receives a non-null repository, queries are only logged. Events go through the
 * listener manager's proxy, which is cast to EventNotificationListener.
 */
package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.core.credentials.CredentialServer;
import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialAgentQuery;
import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialQuery;

public class CredentialServerHarnessImpl implements CredentialServer {
    private static final LogCategory CAT = LogCategory.getInstance(CredentialServerHarnessImpl.class);
    /**
     * The manager is built with the listener interface class, which is what lets sendEvent cast
     * getProxy() to EventNotificationListener.
     */
    private final ConcurrentListenerManager mListeners = new ConcurrentListenerManager(EventNotificationListener.class);
    private CredentialRepository mRepo;
    
    public void setRepository(CredentialRepository repository) {
        // A null argument keeps the current repository, so once a repository is set it cannot be
        // cleared through this method.
        mRepo = repository != null ? repository : mRepo;
    }

    @Override
    public void executeQuery(AgentInstance agent, ICredentialAgentQuery query, CredentialManager.RegisterCredentialsCallback callback) {
        if (mRepo != null) {
            callback.registerCredentials(mRepo.processQuery(query.getQuery()));
        } else {
            // The callback is not invoked in this case, so a caller that waits on it gets no
            // result.
            CAT.log("noRepo");
        }
    }

    @Override
    public void executeQuery(ICredentialQuery query,
            CredentialManager.RegisterCredentialsCallback callback) {
        if (mRepo != null) {
            callback.registerCredentials(mRepo.processQuery(query.getQuery()));
        } else {
            CAT.log("noRepo");
        }
    }

    @Override
    public void sendEvent(ICredentialEvent event) {
        ((EventNotificationListener)mListeners.getProxy()).eventNotification(event.getCredentialEvent());
    }

    /**
     * Passes the event's own agent id to the two-argument listener method; the agent parameter
     * goes unused.
     */
    @Override
    public void sendEvent(ICredentialAgentEvent event, AgentInstance agent) {
        ((EventNotificationListener)mListeners.getProxy()).eventNotification(event.getAgentid(), event.getCredentialEvent());
    }

    public void registerEventListener(EventNotificationListener listener) {
        mListeners.addListener(listener);
    }

}
