package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.ConnectionCancelledException;
import com.raldaro.glue.core.agent.AgentInstance;

/**
 * Stateless helper; the agent is found from the current thread's proxy context, not passed in.
 */
public class ConnectionServiceUtils {
    /**
     * This method checks to see if a state change is pending on the agent. If so, 
     * it throws a ConnectionCancelledException.
     */
    public static void checkAgentPendingState(String host) throws ConnectionCancelledException {
        AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
        // With no current agent, for example on a thread outside a service proxy call, the check
        // passes silently.
        if (agent != null) {
            // Connections are cancelled whenever agent services are unavailable, which includes
            // while a state change is pending.
            if (! agent.isAgentServicesAvailable()) {
                throw new ConnectionCancelledException("State change is pending for agent " + agent.getFullName() + ". Connection to host " + host + " has been cancelled.");
            }
        }
    }
}
