// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.collectors15;

import com.raldaro.common.support.DataCollector;
import com.raldaro.common.support.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;

/**
 * Keeps the last samples of a metric, each with the time it was taken, and writes them into the
 * bundle, oldest first.
 */
public class PeriodicMetricCollector implements DataCollector
{
    private final String mName;
    private final String mLocation;
    private final int mMaxSamples;
    private final Deque<double[]> mSamples = new ArrayDeque<double[]>();
    private volatile boolean mEnabled = true;

    /**
     * @param name the metric name
     * @param location the file of the bundle the samples go to
     * @param maxSamples the number of samples kept
     */
    public PeriodicMetricCollector(String name, String location, int maxSamples)
    {
        mName = name;
        mLocation = location;
        mMaxSamples = Math.max(1, maxSamples);
    }

    /** Records a sample taken now; the oldest is dropped when the maximum is reached. */
    public void addSample(double value)
    {
        synchronized (mSamples)
        {
            if (mSamples.size() >= mMaxSamples)
            {
                mSamples.removeFirst();
            }
            mSamples.addLast(new double[] {System.currentTimeMillis(), value});
        }
    }

    public String getCollectorName()
    {
        return mName;
    }

    public String getSuggestedLocation()
    {
        return mLocation;
    }

    public boolean enabled()
    {
        return mEnabled;
    }

    public void setEnabled(boolean enabled)
    {
        mEnabled = enabled;
    }

    public void collect(OutputStream output, Logger logger) throws Exception
    {
        List<double[]> samples;
        synchronized (mSamples)
        {
            samples = new ArrayList<double[]>(mSamples);
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
        out.println("# " + mName + " (last " + samples.size() + " of at most " + mMaxSamples + " samples)");
        for (double[] s : samples)
        {
            out.println(time.format(new Date((long) s[0])) + "\t" + s[1]);
        }
        out.flush();
    }
}
