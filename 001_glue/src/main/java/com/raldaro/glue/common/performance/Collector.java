package com.raldaro.glue.common.performance;

import com.raldaro.glue.common.data.DataTransform;

/**
 * Represents a source of data collection.
 */
public interface Collector
{
    /**
     * Start data collection.
     *
     * May be called from any thread.  Method should return immediately.
     */
    void startDataCollection();

    /**
     * Stop data collection.
     *
     * May be called from any thread.  Method should return immediately.
     */
    void stopDataCollection();

    /**
     * Add transformed data to the document, with the given collection period
     * and timestamp for all data under test.
     *
     * @param elapsedMillis the duration of the data collection period, in millis
     * @param timestamp the timestamp for the data, in millis since epoch
     */
    void addTransformedData(DataTransform xform, long elapsedMillis, long timestamp);
}
