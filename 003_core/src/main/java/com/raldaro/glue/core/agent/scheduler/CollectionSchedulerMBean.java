/*
 * Management interface exposing each registered agent's collector descriptions, keyed by agent
 * name.
 */
package com.raldaro.glue.core.agent.scheduler;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.List;
import java.util.Map;

public interface CollectionSchedulerMBean extends ObjectMBeanNaming
{

    Map<String, List<String>> getRegisteredCollectorNames();
}
