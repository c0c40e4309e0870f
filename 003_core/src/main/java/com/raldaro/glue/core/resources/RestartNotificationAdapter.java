/*
 * Lets one call hand a shared restart veto to each agent listener.
 */
package com.raldaro.glue.core.resources;

import com.raldaro.glue.api.services.AgentResourceRestartVeto;

public interface RestartNotificationAdapter
{
    void notifyRestart(AgentResourceRestartVeto restartVeto);
}
