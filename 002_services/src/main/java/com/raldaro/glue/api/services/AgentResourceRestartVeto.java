package com.raldaro.glue.api.services;

/**
 * Handed to an {@link AgentResourceRestartNotificationListener} so that it can ask for a pending
 * restart to wait.
 */
public interface AgentResourceRestartVeto {

    /**
     * @param delayRestart true to delay the restart; once any listener has asked for a delay, a
     *        later false does not undo it
     */
    void delayRestartRequest(boolean delayRestart);
}
