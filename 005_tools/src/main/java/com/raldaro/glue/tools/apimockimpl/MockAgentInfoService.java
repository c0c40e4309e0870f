/*
 * Returns a fixed version, instance name and agent type name given at construction. The values are
 * final and never change.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.AgentInfoService;

public class MockAgentInfoService implements AgentInfoService
{
    private final String mVersion;
    private final String mInstanceName;
    private final String mAgentTypeName;

    public MockAgentInfoService()
    {
        // Fills all three fields with fixed placeholder text.
        this("0.0.0", "instanceName", "agentTypeName");
    }

    public MockAgentInfoService(String version, String instanceName, String agentTypeName)
    {
        mVersion = version;
        mInstanceName = instanceName;
        mAgentTypeName = agentTypeName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentInfoService#getVersion()
     */
    public String getVersion()
    {
        return mVersion;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentInfoService#getInstanceName()
     */
    public String getInstanceName()
    {
        return mInstanceName;
    }

    /**
     * @see com.raldaro.glue.api.services.AgentInfoService#getAgentTypeName()
     */
    public String getAgentTypeName()
    {
        return mAgentTypeName;
    }
}
