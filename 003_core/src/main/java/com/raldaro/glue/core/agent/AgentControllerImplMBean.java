/*
 * JMX interface that exposes the controller's current agent instance count.
 */
package com.raldaro.glue.core.agent;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface AgentControllerImplMBean extends ObjectMBeanNaming
{
   public int getNumAgentInstances();
}
