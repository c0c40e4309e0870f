/*
 * Keeps one AgentCollector per registered agent and drives the scheduler for their collector
 * callbacks. register creates the AgentCollector and subscribes it to the agent's property
 * changes. schedule, unschedule and enableFastMode look that collector up, act on its callbacks,
 * and return quietly for unknown agents. The collector map is the shared state, and each access to
 * it is synchronized on the map itself. Through its MBean interface the class also reports each
 * agent's collectors with their intervals and last run time.
 */
package com.raldaro.glue.core.agent.scheduler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.agent.CollectorAware;
import com.raldaro.glue.common.util.scheduler.ScheduleListener;
import com.raldaro.glue.common.util.scheduler.Scheduler;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentInstance;

import java.net.MalformedURLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CollectionScheduler implements CollectionSchedulerMBean
{
    private static final LogCategory CAT = LogCategory.getInstance(CollectionScheduler.class);
    private static final String MBEAN_NAME = "AgentCollectionScheduler";
    /**
     * Name of the secondary property set whose rows AgentCollector reads for each collector's
     * interval, fast mode interval and fast mode count.
     */
    public static final String COLLECTOR_ASP = "fglamCollectorConfig";
    
    /**
     * Keyed by AgentInstance, so lookups depend on that class's equals and hashCode.
     */
    private final Map<AgentInstance, AgentCollector> mAgentCollectors = 
        CollectionUtils.newHashMap();
    private final Scheduler mScheduler;

    public CollectionScheduler(Scheduler scheduler)
    {
        mScheduler = scheduler;
    }
    
    public String getMBeanName()
    {
        return MBEAN_NAME;
    }

    
    public void register(AgentInstance agent) throws MalformedURLException, ClassNotFoundException
    {
        // Only agents that implement CollectorAware have collectors to schedule
        if (!CollectorAware.class.isAssignableFrom(
              agent.getAgentImplementation().getClass())) {
            return;
        }
        
        // Checking and inserting under one lock means a second concurrent register of the same
        // agent only logs alreadyRegistered and never adds a second listener.
        synchronized (mAgentCollectors) {
            if (mAgentCollectors.containsKey(agent)) {
                CAT.log("alreadyRegistered", agent.getFullName());
                return;
            }
            
            // If building the AgentCollector throws, nothing has been put in the map or registered
            // as a listener.
            final AgentCollector agentCollector = new AgentCollector(this, agent);
            agent.getProperties().registerASPServiceListener(agentCollector);
            mAgentCollectors.put(agent, agentCollector);
        }

        CAT.log("registerAgent", agent.getFullName());
    }


    public void unregister(AgentInstance agent)
    {
        
        // Unscheduling comes before removal because unschedule finds the collector through the
        // map; after removal it would only log an unknown agent. A scheduler failure is logged and
        // removal goes ahead.
        try {
            unschedule(agent);
        } catch (SchedulerException e) {
            CAT.errorUnexpected("Failed to unschedule agent instance " + agent.getFullName(), e);
        }
        
        AgentCollector agentCollector;
        synchronized (mAgentCollectors) {
            agentCollector = mAgentCollectors.remove(agent);
            CAT.log("unregisterAgent", agent.getFullName());
        }

        // Null when the agent was never registered, for example because it does not implement
        // CollectorAware.
        if (agentCollector != null) {
            agent.getProperties().unregisterASPServiceListener(agentCollector);
        }
    }

    
    public void schedule(AgentInstance agent) throws SchedulerException
    {
        schedule(agent, 0);
    }

    
    /**
     * The delay is in seconds and the load estimate is added to it: a delay of 30 with an estimate
     * of 12 starts each interval callback 42 seconds from now. Callbacks are scheduled in map
     * order, and the first failure is rethrown, leaving the callbacks scheduled before it in
     * place.
     */
    public void schedule(AgentInstance agent, long delay) throws SchedulerException
    {

        final AgentCollector ac = getAgentCollector(agent);
        if (ac == null) {
            return;
        }
        
        long scheduledDelay = delay + ScheduleDelayLoadEstimator.getDelay(TimeUnit.SECONDS);     
        CAT.log("scheduleDelay", new Object[]{agent.getFullName(), scheduledDelay});

        
        for (CollectorCallback callback : ac.getCallbacks()) {
            try {
                callback.scheduleCollectorWithDelay(mScheduler, false, scheduledDelay);
            } catch (SchedulerException e) {
                CAT.log("failedToSchedule", callback.toString(), e);
                throw e;
            }
        }
    }


    public void unschedule(AgentInstance agent) throws SchedulerException
    {
        final AgentCollector ac = getAgentCollector(agent);
        if (ac == null) {
            return;
        }

        try {
            // One call covers every task of the agent, because all its callbacks and their fast
            // mode tasks share the group made of the agent name plus GROUP_SUFFIX.
            mScheduler.unschedule(ac.getAgentName() + CollectorCallback.GROUP_SUFFIX);
            CAT.log("unscheduledAll", new Object[]{ac.getCallbacks().size(), ac.getAgentName()}); 
        } catch (SchedulerException e) {
            CAT.log("failedToUnschedule", ac.getAgentName(), e);
            throw e;
        }
    }


    /**
     * Schedules the named collector's fast mode task at once. An unknown name becomes a
     * SchedulerException, which is logged and rethrown like any scheduling failure.
     */
    public void enableFastMode(AgentInstance agent, String collectorName) throws SchedulerException
    {
        final AgentCollector ac = getAgentCollector(agent);
        if (ac == null) {
            return;
        }
        
        final CollectorCallback collector = ac.getCollector(collectorName);
        try {
            if (collector == null) {
                throw new SchedulerException("Unknown Collector Callback name: " + collectorName);
            }

            collector.schedulerCollector(mScheduler, true);

            // A bounded fast mode pauses the regular schedule until the fast runs complete
            if (collector.getMaxCount() > 0) {
                mScheduler.pauseSchedule(collector);

                // The listener watches the fast mode task and, once it completes, resumes the
                // regular task and removes itself so it runs only once. With a max count of zero
                // or less no pause happens, and the regular schedule keeps running alongside fast
                // mode.
                mScheduler.registerListener(new ScheduleListener(collector.getFastModeSchedule()) {
                    @Override
                    public void scheduleCompleted() {
                        try {
                            mScheduler.resumeSchedule(collector);
                            mScheduler.unregisterListener(this);
                            CAT.log("fastModeComplete",
                                      new Object[]{getTask().getName(),
                                      getTask().getGroup()});
                        } catch (SchedulerException e) {
                            CAT.errorUnexpected(
                                      "Failed to handle completion Fast-Mode " + collector.getName(),
                                      e);
                        }
                    }
                });

            }

            CAT.log("enabledFastMode", collector.toString());
        } catch (SchedulerException e) {
            CAT.log("failedToScheduleFastMode", new Object[]{collectorName, agent.getFullName()}, e);
            throw e;
        }
    }


    @Override
    public Map<String, List<String>> getRegisteredCollectorNames()
    {
        final Map<String, List<String>> result = CollectionUtils.newHashMap();
        synchronized (mAgentCollectors) {
            for (Map.Entry<AgentInstance, AgentCollector> entry : mAgentCollectors.entrySet()) {
                String agent = entry.getKey().getFullName();
                List<String> callbacks = CollectionUtils.newArrayList();
                for (CollectorCallback c : entry.getValue().getCallbacks()) {
                    final StringBuilder desc = new StringBuilder();
                    desc.append(c.getName()).append(": ");
                    if (c.getLastExecutionTime() > 0) {
                        desc.append("last invoked ");
                        desc.append(new Date(c.getLastExecutionTime()).toString());
                        desc.append(": ");
                    }

                    if (c.getInterval() > 0) {
                        desc.append("[").append("interval: ").append(c.getInterval()).append("]");
                    }
                    if (c.getFastModeInterval() > 0) {
                        desc.append("[").append("fast interval: ")
                                        .append(c.getFastModeInterval()).append("]");
                    }
                    if (c.getCronInterval() != null) {
                        desc.append("[").append("cron interval: ")
                                        .append(c.getCronInterval()).append("]");
                    }
                    if (c.getCronFastModeInterval() != null) {
                        desc.append("[").append("cron fast interval: ")
                                        .append(c.getCronFastModeInterval()).append("]");
                    }

                    callbacks.add(desc.toString());
                }
                result.put(agent, Collections.unmodifiableList(callbacks));
            }
        }
        return Collections.unmodifiableMap(result);
    }

    
    /**
     * Looks the agent up under the map lock and logs when it is absent; each caller treats null as
     * nothing to do.
     */
    private AgentCollector getAgentCollector(AgentInstance agent)
    {
        AgentCollector agentCollector;
        synchronized (mAgentCollectors) {
            agentCollector = mAgentCollectors.get(agent);
        }
        if (agentCollector == null) {
            CAT.log("unknownAgentCollector", agent.getFullName());
        }
        return agentCollector;
    }
    
}
