package com.raldaro.glue.core.agent;

import java.util.UUID;

/**
 * The identity of an agent instance, as far as the services that keep per-agent resources (thread
 * groups, for example) need to know it.
 */
public interface BasicAgentInstance
{
    /**
     * @return The id assigned by the server; null for a local-only agent.
     */
    public UUID getId();

    /**
     * @return The full name: package/type/instance name.
     */
    public String getFullName();

    /**
     * @return The source name to pass to the logging of this agent.
     */
    public String getLogSource();
}
