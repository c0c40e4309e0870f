/*
 * Supplies timestamps to the harness without any server clock correction: the reported skew is
 * zero, and a "corrected" timestamp is simply the given local time placed in a calendar.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.AbstractServiceImpl;

import java.util.GregorianCalendar;

public class TimestampServiceHarnessImpl extends AbstractServiceImpl
                                         implements TimestampService
{
    public TimestampServiceHarnessImpl(AgentInstance agentInstance)
    {
        super(agentInstance);
    }

    @Override
    public long getApproxDiffToServer()
    {
        // it doesn't matter since the JVM shouldn't be skewed from itself
        return 0;
    }

    @Override
    public GregorianCalendar getCorrectedTimestamp()
    {
        // Passes in the current wall-clock time, so both overloads use the same conversion.
        return getCorrectedTimestamp(System.currentTimeMillis());
    }

    @Override
    public GregorianCalendar getCorrectedTimestamp(long localtime)
    {
        GregorianCalendar cal = (GregorianCalendar)GregorianCalendar.getInstance();

        // No offset is added, which matches the zero skew reported above; an input of 1000 gives a
        // calendar 1000 ms past the epoch, shown in the default time zone.
        cal.setTimeInMillis(localtime);

        return cal;
    }
}
