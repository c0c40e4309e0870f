/*
 * Management interface for the monitor: collection period, start and stop, last collection time,
 * submitted sample count and a manual execute trigger.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface ClientPerformanceMonitorMBean extends ObjectMBeanNaming {
    public void setCollectionPeriod(long collectionPeriod);

    public long getCollectionPeriod();

    public void start();

    public void stop();

    public Long getLastCollectionTimestamp();

    public long getSubmittedSampleCount();

    public void execute();
}
