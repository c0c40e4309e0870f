/*
 * Contract for receiving credential events from the harness server: one method for events without
 * an agent and one that also carries the agent id.
 */
package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.glue.messages.ICredentialEventType;

import java.util.UUID;

public interface EventNotificationListener {
    public void eventNotification(ICredentialEventType event);
    public void eventNotification(UUID agentId, ICredentialEventType event);
}
