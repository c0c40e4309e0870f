package com.raldaro.glue.api.services;

/**
 * Told before the agent manager restarts to apply changed agent resources, for example JVM
 * options or memory sizes.
 */
public interface AgentResourceRestartNotificationListener {

    /**
     * Called when a restart is pending. The listener may delay it, for example until work in
     * progress is done.
     *
     * @param restartVeto used to ask for the restart to wait
     */
    void restartRequestPending(AgentResourceRestartVeto restartVeto);
}
