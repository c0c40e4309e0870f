/*
 * Accumulates count, min, max, sum and sum of squares for a series of values and emits them as
 * children of one named node. addValue updates the running totals; submit writes them out without
 * resetting them.
 */
package com.raldaro.glue.common.performance;

import com.raldaro.glue.common.data.DataTransform;

import java.util.concurrent.atomic.AtomicInteger;

public class SampleMetric
{

    private final String mNodeName;
    private final String mUnits;

    private AtomicInteger mCount;
    private Double mMin;
    private Double mMax;
    private Double mSum;
    private Double mSumSquares;

    public SampleMetric(String nodeName, String units)
    {
        mCount = new AtomicInteger();
        mMin = 0.0;
        mMax = 0.0;
        mSum = 0.0;
        mSumSquares = 0.0;

        mNodeName = nodeName;
        mUnits = units;
    }

    public void addValue(Double value)
    {
        // The first value replaces the initial min of 0, so a series of 5 and 7 reports min 5
        // rather than 0.
        mMin = mCount.getAndIncrement() == 0 ? value : Math.min(mMin, value);
        mSum += value;
        mSumSquares += value * value;
        mMax = Math.max(mMax, value);
    }



    public void submit(DataTransform xform, long sampleRateMillis, long timestamp)
    {

        // We only process if there are values to process
        int count = mCount.get();
        if (count == 0)
        {
            return;
        }

        xform.pushNode(mNodeName);
        xform.processValue("count", mUnits, sampleRateMillis, timestamp, count);
        xform.processValue("min", mUnits, sampleRateMillis, timestamp, mMin );
        xform.processValue("max", mUnits, sampleRateMillis, timestamp, mMax );
        // The average is derived at submit time; values 2 and 4 give sum 6, count 2 and avg 3.0.
        xform.processValue("avg", mUnits, sampleRateMillis, timestamp, (mSum / count));
        xform.processValue("sum", mUnits, sampleRateMillis, timestamp, mSum);
        // Sum of the squared values. For example, values 1 and 3 give 1² + 3² = 10.
        xform.processValue("sumsquares", mUnits, sampleRateMillis, timestamp, mSumSquares);
        xform.popNode();

    }


}
