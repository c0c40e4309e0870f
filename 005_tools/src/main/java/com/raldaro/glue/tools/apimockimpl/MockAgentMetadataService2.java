/*
 * Holds fixed agent metadata, adding a build id and sample-submission figures to the fields of the
 * first metadata mock. The last-submission time, sample count and async flag are not final, but no
 * method in the class changes them, so every getter returns what the constructor stored. The
 * last-submission time is kept as epoch milliseconds and turned into a Date when asked for.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.AgentMetadataService2;

import java.util.Date;
import java.util.UUID;

public class MockAgentMetadataService2 implements AgentMetadataService2
{
    private final String mPackageName;
    private final String mPackageVersion;
    private final String mPackageBuildId;
    private final boolean mIsOutOfProcess;
    private final String mFullTypeName;
    private final String mUnqualifiedTypeName;
    private final String mFullInstanceName;
    private final String mUnqualifiedInstanceName;
    private final UUID mInstanceId;
    /**
     * Epoch milliseconds; getLastSampleSubmissionDate wraps it in a Date on each call.
     */
    private long mLastSubmission;
    private long mNumSamplesSubmitted;
    private boolean mIsAsync;

    public MockAgentMetadataService2()
    {
        // By default the last submission is the construction time, the sample count is 0, the
        // service is synchronous and the instance id is random.
        this("packageName", "0", "packageBuildId", false, "fullTypeName", "typeName",
            "fullInstanceName", "instanceName", UUID.randomUUID(),
            System.currentTimeMillis(), 0, false);
    }

    /**
     * Twelve positional arguments stored without checks. lastSubmission is epoch milliseconds; for
     * example, 0 makes getLastSampleSubmissionDate return the epoch.
     */
    public MockAgentMetadataService2(String pkgName, String pkgVersion, String pkgBuildId, boolean oop,
            String fullTypeName, String typeName, String fullInstanceName,
            String instanceName, UUID instanceId, long lastSubmission, long numSamples, boolean isAsync)
    {
        mPackageName = pkgName;
        mPackageVersion = pkgVersion;
        mPackageBuildId = pkgBuildId;
        mIsOutOfProcess = oop;
        mFullTypeName = fullTypeName;
        mUnqualifiedTypeName = typeName;
        mFullInstanceName = fullInstanceName;
        mUnqualifiedInstanceName = instanceName;
        mInstanceId = instanceId;
        mLastSubmission = lastSubmission;
        mNumSamplesSubmitted = numSamples;
        mIsAsync = isAsync;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getPackageName()
     */
    public String getPackageName()
    {
        return mPackageName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getPackageVersion()
     */
    public String getPackageVersion()
    {
        return mPackageVersion;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getPackageBuildID()
     */
    public String getPackageBuildID()
    {
        return mPackageBuildId;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#isOutOfProcess()
     */
    public boolean isOutOfProcess()
    {
        return mIsOutOfProcess;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getFullTypeName()
     */
    public String getFullTypeName()
    {
        return mFullTypeName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getUnqualifiedTypeName()
     */
    public String getUnqualifiedTypeName()
    {
        return mUnqualifiedTypeName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getFullInstanceName()
     */
    public String getFullInstanceName()
    {
        return mFullInstanceName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getUnqualifiedInstanceName()
     */
    public String getUnqualifiedInstanceName()
    {
        return mUnqualifiedInstanceName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getInstanceId()
     */
    public UUID getInstanceId()
    {
        return mInstanceId;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getLastSampleSubmissionDate()
     */
    public Date getLastSampleSubmissionDate()
    {
        // A new Date is built on every call, so a caller that changes the returned Date leaves the
        // stored time untouched.
        return new Date(mLastSubmission);
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#getNumDataSamplesSubmitted()
     */
    public long getNumDataSamplesSubmitted()
    {
        // Stays at the constructed value however often it is read, because nothing in this class
        // counts submissions.
        return mNumSamplesSubmitted;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentMetadataService2#isAsynchronous()
     */
    public boolean isAsynchronous()
    {
        return mIsAsync;
    }
}
