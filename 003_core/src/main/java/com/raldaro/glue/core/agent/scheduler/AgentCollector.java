/*
 * Holds the collector callbacks of one agent and keeps their intervals in step with the agent's
 * collector property rows. The constructor builds a CollectorCallback for each collector method
 * that has a matching row in the collector ASP, keyed by method name, and logs and skips methods
 * without one. On a property change each callback's intervals are read again from its row. If any
 * of them changed while the agent is collecting, the whole agent is rescheduled through the shared
 * CollectionScheduler. Interval values become millisecond strings, or are passed on unchanged as
 * cron text when they are not numeric.
 */
package com.raldaro.glue.core.agent.scheduler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.common.util.scheduler.SchedulerException;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AgentCollector implements ASPPropertyListener
{
    private static final LogCategory CAT = LogCategory.getInstance(AgentCollector.class);
    private static final long MAX_RESCHEDULE_DELAY_SECONDS = 60;
    
    private final AgentInstance mAgent;
    /**
     * Keyed by collector method name and filled only in the constructor, so a method whose row
     * appears later gets no callback.
     */
    private final Map<String, CollectorCallback> mCallbacks;
    private CollectionScheduler mCollectionScheduler;
    
    public AgentCollector(CollectionScheduler collectionScheduler,
                          AgentInstance agent) throws MalformedURLException, ClassNotFoundException {
        mCollectionScheduler = collectionScheduler;
        mAgent = agent;
        // The map is complete before the constructor returns, and CollectionScheduler registers
        // this object as a property listener only after construction.
        mCallbacks = CollectionUtils.newHashMap(); 
        for (Method m : agent.listCollectors()) {
            addCollector(mCallbacks, m);
        }
    }

    
    AgentInstance getAgent()
    {
        return mAgent;
    }
    
    
    public String getAgentName()
    {
        return mAgent.getFullName();
    }


    @Override
    public void propertiesChanged()
    {
        // The flag only ever goes from false to true, so one changed callback is enough to trigger
        // a reschedule. The setIntervals argument is still evaluated for every callback, so all of
        // them take their new values.
        AtomicBoolean isUpdated = new AtomicBoolean(false);
        for (CollectorCallback c : mCallbacks.values()) {
            final Map<String, Object> row = getRow(c.getName());
            if (row != null) {
                isUpdated.compareAndSet(false,
                                        c.setIntervals(getIntervalValue(row),
                                                       getFastModeIntervalValue(row),
                                                       getFastModeCount(row)));
            } else {           
                // A callback whose row has disappeared keeps its previous intervals.
                CAT.log("unknownCollector", new Object[]{c.getName(), mAgent.getFullName()});
            }
        }
        
        // An agent that is not collecting is not rescheduled here; its callbacks already hold the
        // new intervals for the next time it is scheduled.
        if (isUpdated.get() && mAgent.isCollectingData()) {
            // Reschedule so the changed intervals take effect, waiting at most a minute
            long delay = Math.min(MAX_RESCHEDULE_DELAY_SECONDS, mAgent.getOperationTimeout());
            // The delay is in seconds, as CollectionScheduler.schedule treats it: an operation
            // timeout of 30 gives 30, and one of 300 is capped at 60.
            CAT.log("reschedulePropertyChange", new Object[]{delay, getAgentName()});
            try {
                mCollectionScheduler.schedule(mAgent, delay);
            }
            catch (SchedulerException e) {
                // The failure is not thrown back to the property service; instead the agent's
                // actual state becomes DATA_COLLECTION_FAILED.
                CAT.log("rescheduleFailed", e, mAgent.getLogSource());
                mAgent.setActualAgentState(AgentState.DATA_COLLECTION_FAILED);
            }
        }
    }
    

    public Collection<CollectorCallback> getCallbacks()
    {
        // Read-only view over the live callback map.
        return Collections.unmodifiableCollection(mCallbacks.values());
    }
    

    public CollectorCallback getCollector(String name)
    {
        return mCallbacks.get(name);
    }


    private void addCollector(Map<String, CollectorCallback> list, Method method)
    {
        final Map<String, Object> row = getRow(method.getName());
        if (row != null) {
            list.put(method.getName(), new CollectorCallback(this,
                                                             method,
                                                             getIntervalValue(row),
                                                             getFastModeIntervalValue(row),
                                                             getFastModeCount(row)));
        } else {
            CAT.log("missingPropertyConfig", new Object[]{mAgent.getFullName(), method.getName()});
        }
    }


    /**
     * Returns the first row whose methodName equals the name, or null when the agent has no
     * collector ASP or no row matches. The ASP is fetched again on each call, so current property
     * values are seen.
     */
    private Map<String, Object> getRow(String name)
    {
        SecondaryASP props = mAgent.getProperties().getSecondaryASP(CollectionScheduler.COLLECTOR_ASP);
        if (props != null) {
            for (Map<String, Object> row : props.getRowsAsMap()) {
                String methodName = (String) row.get("methodName");
                if (methodName.equals(name)) {
                    return row;
                }
            }
        }
        return null;
    }


    private String getIntervalValue(Map<String, Object> row) {
        String unitType = (String) row.get("unit");
        return convertInterval(row.get("interval"), unitType);
    }
    

    private String getFastModeIntervalValue(Map<String, Object> row) {
        String unitType = (String) row.get("fastModeUnit");
        return convertInterval(row.get("fastModeInterval"), unitType);        
    }
    

    /**
     * Numbers and numeric strings are scaled by the unit to milliseconds: interval 5 with unit
     * MINUTES gives "300000". A string that does not parse as a long, or any exception while
     * converting it, makes the raw string the result, which CollectorCallback then treats as a
     * cron expression.
     */
    private String convertInterval(Object field, String unit)
    {
        if (field instanceof Number) {
            long value = ((Number) field).longValue();
            return String.valueOf(convertToMillis(value,
                                                  CollectorIntervalUnits.fromValue(unit)));
        } else {
            try {
                long value = Long.valueOf((String) field);
                return String.valueOf(convertToMillis(value,
                                                      CollectorIntervalUnits.fromValue(unit)));
            } catch (Exception e) {
                // Not a number: the value is passed on unchanged as a cron expression
                CAT.ignoreException("Interval is a cron string.", e);
                return (String) field;
            }
        }
    }
    

    private int getFastModeCount(Map<String, Object> row)
    {
        return getInt(row, "fastModeMaxCount");
    }
    

    private int getInt(Map<String, Object> row, String field)
    {
        // The row value must be a Number; it is narrowed with intValue.
        return ((Number) row.get(field)).intValue();
    }
    
    
    /**
     * Each named unit first turns seconds into milliseconds and then multiplies up, so 2 HOURS
     * gives 2000 * 3600 = 7200000. Any other unit falls to the default and is taken as
     * milliseconds already, and CRON is rejected with IllegalStateException.
     */
    private static long convertToMillis(long value, CollectorIntervalUnits units) {
        
        long converted;
        switch (units) {
            case DAYS:
                converted = TimeUnit.SECONDS.toMillis(value) * 60 * 60 * 24;
                break;
            case HOURS:
                converted = TimeUnit.SECONDS.toMillis(value) * 60 * 60;
                break;
            case MINUTES:
                converted = TimeUnit.SECONDS.toMillis(value) * 60;
                break;
            case SECONDS:
                converted = TimeUnit.SECONDS.toMillis(value);
                break;
            case CRON:
                throw new IllegalStateException("Cannot convert interval to CRON units.");
            default:
                converted = TimeUnit.MILLISECONDS.toMillis(value);
        }
        return converted;
    }

}
