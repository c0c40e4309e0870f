package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.util.DataSetMovingAverage;
import com.raldaro.glue.messages.ITimeSync;

public class TimeSyncService implements TimeSyncServiceMBean {

    private static final LogCategory CAT = LogCategory.getInstance(TimeSyncService.class);
    
    /**
     * Estimate latency. Updated with each call
     * to {@link #updateTimeSync(ITimeSync)}
     */
    private long mEstimatedLatency = 0L;
    
    /**
     * Upper limit of estimated time difference between upstream and downstream
     * servers, in milliseconds.
     */
    private final long mMaxAllowedVariationMs;
    
    /**
     * The maximum number of samples before we begin to forget. 
     */
    private static final int MAX_SAMPLES = 20;
    
    /**
     * The maximum allowed time difference before we will issue a "not in sync"
     * warning. We will also issue a "back in sync" warning once the difference
     * drops below this limit again.
     */
    private static final long MAX_DIFF_BEFORE_WARNING = 5 * 60 * 1000L;
    
    /** A dataset of samples */
    private final DataSetMovingAverage<Long> mSampleSet;

    /**
     * True once an exchange with the upstream has synchronized the time.
     */
    private volatile boolean mSynchronized = false;

    /** 
     * Create a new instance of the time sync service.
     * @param maxAllowedVariationMs the maximum allowed time variation, in ms
     */
    public TimeSyncService(long maxAllowedVariationMs) {
        // We use a simple linear model for weights
        final double[] weights = new double[MAX_SAMPLES];
        // Weights go down in a straight line from 20 for index 0 to 1 for index 19, so newer
        // samples should count more, depending on how DataSetMovingAverage orders them.
        for (int i = 0; i < MAX_SAMPLES; i++) {
            // i < 20, so weight[i] >= 1
            weights[i] = MAX_SAMPLES - i;
            assert weights[i] > 0.0;
        }
        mMaxAllowedVariationMs = maxAllowedVariationMs;
        mSampleSet = new DataSetMovingAverage<Long>(MAX_SAMPLES, weights); 
    }
     
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getUncorrectedTime()
     */
    public long getUncorrectedTime() {
        return System.currentTimeMillis();
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getCorrectedTime()
     */
    public long getCorrectedTime() {
        // Subtracts the offset; a local clock 600 ms ahead gets 600 ms taken off.
        return System.currentTimeMillis() - getTimeDiffWithUpstream();
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getMaxAllowedVariationMs()
     */
    public long getMaxAllowedVariationMs() {
        return mMaxAllowedVariationMs;
    }
    
    /**
     * Estimates the latency and the time difference with the upstream server
     * from a time sync exchange and records it as a new sample.
     * 
     * @param sync the timesync stuff
     */
    public void updateTimeSync(final ITimeSync sync) {
        long us_start = sync.getDownstreamStart();
        long them_start = sync.getUpstreamStart();
        
        long us_end = sync.getDownstreamEnd();
        long them_end = sync.getUpstreamEnd();
        
        // guard against clock wrap
        long total_time;
        // A negative span, from the clock going backwards, counts as zero rather than a negative
        // time.
        if (us_end >= us_start) {
            total_time = us_end - us_start;
        } else {
            CAT.log("dsSync", new Object[] { Long.valueOf(us_end - us_start) });
            total_time = 0L;
        }
        long server_processing_time;
        if (them_end >= them_start) {
            server_processing_time = them_end - them_start;
        } else {
            CAT.log("usSync", new Object[] { Long.valueOf(them_end - them_start) });
            server_processing_time = 0L;
        }
        // Latency is half the round trip minus the upstream processing time. Example: a 300 ms
        // round trip with 100 ms upstream processing gives (300-100)/2 = 100 ms.
        mEstimatedLatency = (total_time - server_processing_time) / 2;
        if (mEstimatedLatency < 0L) { // guard against clock wrap
            mEstimatedLatency = 0L;
        }
        long servers_time = them_start - mEstimatedLatency;
        long clients_time = us_start;
        // A positive value means the local clock is ahead. Example: us_start 10000, them_start
        // 9500, latency 100: servers_time is 9400, so the diff is 600.
        long newDiff = clients_time - servers_time;
        
        recordSample(newDiff);
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getTimeDiffWithUpstream()
     */
    public long getTimeDiffWithUpstream() {
        return (long) mSampleSet.getMovingAverage();
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getEstimatedLatency()
     */
    public long getEstimatedLatency() {
        return mEstimatedLatency;
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getStdDev()
     */
    public double getStdDev() {
        return mSampleSet.getStdDeviation();
    }
    
    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getRelativeStdDev()
     */
    public double getRelativeStdDev() {
        return mSampleSet.getRelativeStdDeviation();
    }

    /* (non-Javadoc)
     * @see com.raldaro.glue.common.comms.TimeSyncServiceMBean#getMBeanName()
     */
    /**
     * Marks whether the time has been synchronized with the upstream at least once.
     */
    public void setSynchronized(boolean isSynchronized) {
        mSynchronized = isSynchronized;
    }

    /**
     * @return true once the time has been synchronized with the upstream
     */
    public boolean isSynchronized() {
        return mSynchronized;
    }

    public String getMBeanName() {
        return "name=TimeSyncService";
    }
    
    private void recordSample(final long sample) {

        // This comparison must happen before the sample is added, or the new value would shift the
        // average it is measured against.
        long current = (long) mSampleSet.getMovingAverage();
        long change = Math.abs(sample - current);
        boolean out_of_sync_before = Math
                .abs(getTimeDiffWithUpstream()) > MAX_DIFF_BEFORE_WARNING;
        
        // A jump of at least the allowed variation empties the history, so the average moves
        // straight to the new offset instead of creeping toward it.
        if (change >= mMaxAllowedVariationMs) {
            CAT.log("updatedTimeSync", new Object[] { Long.valueOf(current), Long.valueOf(sample),
                    Long.valueOf(change) });
            mSampleSet.removeAll();
        }
        mSampleSet.addSample(sample);
        
        boolean out_of_sync_after = Math.abs(getTimeDiffWithUpstream()) > MAX_DIFF_BEFORE_WARNING;
        // Logs only when the state changes across the 5-minute threshold, so a clock that stays
        // out of sync does not log on every sample.
        if (out_of_sync_before != out_of_sync_after) {
            if (out_of_sync_before) {
                CAT.log("backInSync", new Object[] { Long.valueOf(getTimeDiffWithUpstream()) });
            } else {
                CAT.log("outOfSync", new Object[] { Long.valueOf(getTimeDiffWithUpstream()) });
            }
        }
    }
    
}
