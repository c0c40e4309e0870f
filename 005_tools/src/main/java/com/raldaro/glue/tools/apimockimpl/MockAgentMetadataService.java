/*
 * Holds fixed agent metadata in final fields, and each getter returns its field unchanged. The
 * full and unqualified names are passed in separately; neither is derived from the other.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.AgentMetadataService;

import java.util.UUID;

public class MockAgentMetadataService implements AgentMetadataService
{
    private final String mPackageName;
    private final String mPackageVersion;
    private final boolean mIsOutOfProcess;
    private final String mFullTypeName;
    private final String mUnqualifiedTypeName;
    private final String mFullInstanceName;
    private final String mUnqualifiedInstanceName;
    private final UUID mInstanceId;

    public MockAgentMetadataService()
    {
        // The default instance id is a random UUID, so two default-built instances never share an
        // id. It also reports package version "0" and in-process mode.
        this("packageName", "0", false, "fullTypeName", "typeName",
            "fullInstanceName", "instanceName", UUID.randomUUID());
    }

    /**
     * All arguments are stored as given with no checks, so nulls are accepted. The two boolean and
     * UUID positions are easy to swap by mistake, because the names come in full-then-unqualified
     * pairs.
     */
    public MockAgentMetadataService(String pkgName, String pkgVersion, boolean oop,
            String fullTypeName, String typeName, String fullInstanceName,
            String instanceName, UUID instanceId)
    {
        mPackageName = pkgName;
        mPackageVersion = pkgVersion;
        // The oop flag is what isOutOfProcess reports.
        mIsOutOfProcess = oop;
        mFullTypeName = fullTypeName;
        mUnqualifiedTypeName = typeName;
        mFullInstanceName = fullInstanceName;
        mUnqualifiedInstanceName = instanceName;
        // Callers passing null get null back from getInstanceId.
        mInstanceId = instanceId;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getPackageName()
     */
    public String getPackageName()
    {
        return mPackageName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getPackageVersion()
     */
    public String getPackageVersion()
    {
        return mPackageVersion;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#isOutOfProcess()
     */
    public boolean isOutOfProcess()
    {
        return mIsOutOfProcess;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getFullTypeName()
     */
    public String getFullTypeName()
    {
        return mFullTypeName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getUnqualifiedTypeName()
     */
    public String getUnqualifiedTypeName()
    {
        return mUnqualifiedTypeName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getFullInstanceName()
     */
    public String getFullInstanceName()
    {
        return mFullInstanceName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getUnqualifiedInstanceName()
     */
    public String getUnqualifiedInstanceName()
    {
        return mUnqualifiedInstanceName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService#getInstanceId()
     */
    public UUID getInstanceId()
    {
        return mInstanceId;
    }
}
