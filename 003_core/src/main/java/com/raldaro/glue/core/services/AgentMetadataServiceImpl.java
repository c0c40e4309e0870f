/*
 * Exposes metadata about one agent instance by delegating every getter to the AgentInstance
 * captured at construction; nothing is stored here, so each value is read fresh on every call.
 * Version, build id and out-of-process flag come from the instance's agent package, while names,
 * id, type and sample statistics come from the instance itself.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.AgentMetadataService;
import com.raldaro.glue.api.services.AgentMetadataService2;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.Date;
import java.util.UUID;

/**
 * Implementation of the AgentMetadata service
 */
public class AgentMetadataServiceImpl extends AbstractServiceImpl implements AgentMetadataService, AgentMetadataService2 {

    public AgentMetadataServiceImpl(AgentInstance agentInstance) {
        super(agentInstance);
    }

    public String getPackageVersion() {
        return getAgentInstance().getAgentPackage().getVersion();
    }

    public String getPackageBuildID() {
        return getAgentInstance().getAgentPackage().getBuildId();
    }

    public boolean isOutOfProcess() {
        return getAgentInstance().getAgentPackage().isOutOfProcess();
    }

    /**
     * Unlike the version and build id, the package name is read from the instance, not from its
     * package object.
     */
    public String getPackageName() {
        return getAgentInstance().getAgentPackageName();
    }

    @Override
    public String getUnqualifiedInstanceName() {
        // Short name comes from getName, while getFullInstanceName uses getFullName.
        return getAgentInstance().getName();
    }

    @Override
    public String getFullInstanceName() {
        return getAgentInstance().getFullName();
    }

    public UUID getInstanceId() {
        return getAgentInstance().getId();
    }

    @Override
    public String getUnqualifiedTypeName() {
        // The short type name is read from the instance directly; getFullTypeName goes through the
        // agent type object.
        return getAgentInstance().getAgentTypeName();
    }

    public String getFullTypeName() {
        return getAgentInstance().getAgentType().getFullName();
    }

    public Date getLastSampleSubmissionDate() {
        return getAgentInstance().getLastSampleSumbissionDate();
    }

    public long getNumDataSamplesSubmitted() {
        return getAgentInstance().getNumDataSamplesSubmitted();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.raldaro.glue.api.services.AgentMetadataService2#isAsynchronous()
     */
    public boolean isAsynchronous() {
        return getAgentInstance().isAsynchronous();
    }
}
