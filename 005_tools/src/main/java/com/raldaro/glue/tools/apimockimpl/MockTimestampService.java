/*
 * Stands in for the timestamp service with no server offset: the difference is always zero and
 * corrected timestamps are plain local calendars holding either the current time or the given
 * milliseconds.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.TimestampService;

import java.util.GregorianCalendar;

/**
 * A mock implementation of TimestampService
 *
 */
public class MockTimestampService implements TimestampService
{

    @Override
    public long getApproxDiffToServer()
    {
        return 0;
    }


    @Override
    public GregorianCalendar getCorrectedTimestamp()
    {
        GregorianCalendar now = new GregorianCalendar();
        return now;
    }

    @Override
    public GregorianCalendar getCorrectedTimestamp(long localtime)
    {
        GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(localtime);
        return now;
    }

}
