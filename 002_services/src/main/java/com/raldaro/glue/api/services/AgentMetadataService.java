package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * Describes the running agent instance, its type and the package it was deployed from.
 */
public interface AgentMetadataService extends Service {

    /**
     * @return the name of the agent package
     */
    String getPackageName();

    /**
     * @return the version of the agent package
     */
    String getPackageVersion();

    /**
     * @return whether the agent runs in a process of its own
     */
    boolean isOutOfProcess();

    /**
     * @return the fully qualified agent type name
     */
    String getFullTypeName();

    /**
     * @return the agent type name without its namespace
     */
    String getUnqualifiedTypeName();

    /**
     * @return the fully qualified instance name
     */
    String getFullInstanceName();

    /**
     * Unqualified name, as opposed to the full name returned by getFullInstanceName.
     *
     * @return the instance name
     */
    String getUnqualifiedInstanceName();

    /**
     * @return unique and constant agent instance identifier
     */
    UUID getInstanceId();
}
