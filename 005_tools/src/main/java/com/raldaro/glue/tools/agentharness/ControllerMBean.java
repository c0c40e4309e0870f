package com.raldaro.glue.tools.agentharness;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Read-only attributes the Controller exposes once AgentHarness registers it as an MBean.
 */
public interface ControllerMBean extends ObjectMBeanNaming
{
    public String getName();

    public String getVersion();

    public String getBuildId();

    public int getNumAgentInstances();
}
