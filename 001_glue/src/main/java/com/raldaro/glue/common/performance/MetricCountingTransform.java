/*
 * Wraps another DataTransform and forwards every call, while counting submitted values and
 * tracking node depth. When a pop closes the outermost node, it logs the count. If warnings are
 * enabled and a previous collection time was given, it converts the count to a per-minute rate and
 * logs when that rate exceeds MAX_LOAD. The count then resets for the next tree.
 */
package com.raldaro.glue.common.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.data.DataTransform;

public class MetricCountingTransform implements DataTransform {

    private static final LogCategory CAT = LogCategory.getInstance(MetricCountingTransform.class);
    
    private static final double LOAD_UNIT = 80.0;
    private static final double MAX_LOAD = 8.0; // metrics per minute;
    
    private final DataTransform mDecorated; 
    private final long mLastCollection;
    private final boolean mWarn;
    
    /**
     * Pushes and pops must balance; a depth that returns to zero marks the end of a tree.
     */
    private transient long mDepth = 0;
    private transient long mMetrics = 0;
    
    public MetricCountingTransform(DataTransform decorated, 
                                   long lastCollection, 
                                   boolean warn) {
        mDecorated = decorated;
        mLastCollection = lastCollection;
        mWarn = warn;
    }

    @Override
    public void pushNode(String name)
    {
        mDepth+=1;
        mDecorated.pushNode(name);
    }   

    @Override
    public void processValue(String name, String unit, long sampleRateMillis, 
            long timestamp, double value) throws IllegalStateException
    {
        mMetrics+=1;
        mDecorated.processValue(name, unit, sampleRateMillis, 
                                 timestamp, value);
    }

    @Override
    public void processValue(String name, String unit, long sampleRateMillis, 
            long timestamp, Object nonScalarValue) throws IllegalStateException
    {
        mMetrics+=1;
        mDecorated.processValue(name, unit, sampleRateMillis, 
                timestamp, nonScalarValue);
    }

    @Override
    public void popNode() throws IllegalStateException
    {
        mDepth-=1;
        if (mDepth==0) 
        {
            CAT.log("metricCount", mMetrics);
            long now = System.currentTimeMillis();
            // A last-collection time of 0 means there was no previous collection, so no rate is
            // computed.
            if (mLastCollection!=0) 
            {
                if (mWarn) {
                    // Example: 20 values, with now 120000 ms after mLastCollection, give 2.0
                    // minutes and 10 per minute, which exceeds 8 and is logged.
                    double minutesElapsed = ((double) (now - mLastCollection)) 
                                            / 60000.0;
                    double metricsPerMinute = mMetrics / minutesElapsed;
                    if (metricsPerMinute>MAX_LOAD) {
                        CAT.log("unitLoadExceeded", metricsPerMinute, MAX_LOAD);  
                    }
                }
            }
            // The reset happens before the pop is forwarded, whether or not a rate was checked.
            mMetrics = 0;
        }
        mDecorated.popNode();
    }

    @Override
    public boolean isDebugEnabled(int nLevel)
    {
        return mDecorated.isDebugEnabled(nLevel);
    }

	/**
	 * Does nothing and does not forward to the wrapped transform.
	 */
	@Override
	public void init()
	{
		
	}

	@Override
	public void processValue(String unit, long sampleRateMillis, long timestamp, double value) 
	{
        mMetrics+=1;
        mDecorated.processValue(unit, sampleRateMillis, 
                                 timestamp, value);
	}

	@Override
	public void processValue(String unit, long sampleRateMillis, long timestamp, Object value) 
	{
        mMetrics+=1;
        mDecorated.processValue(unit, sampleRateMillis, 
                timestamp, value);
	}

	/**
	 * Node and value counts come from the wrapped transform, not from this class's own counters.
	 */
	@Override
	public int getNumCDTNodesCreated() 
	{
		return mDecorated.getNumCDTNodesCreated();
	}

	@Override
	public int getNumCDTValuesCreated() 
	{
		return mDecorated.getNumCDTValuesCreated();
	}


}
