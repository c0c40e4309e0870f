package com.raldaro.glue.common.comms.util;

import java.util.LinkedList;

/**
 * This class maintains a moving weighted average and the standard deviation on a window
 * of data. Each time a sample is added or the dataset is reset, the statistics are
 * recalculated over all samples in the window.
 * <p>
 * The class stores an array of weights. The moving average is given by the formula:
 *
 * <pre>
 *   R = sum(A[i] * W[i]) / sum(W[i])
 * </pre>
 *
 * where R is the moving average, {@code A[]} is the array of data samples, and {@code W[]}
 * is the array of weights.
 * <p>
 * The algorithm doesn't require the weights to be normalized. However, it is important to
 * choose the weights so that the average result doesn't overflow the
 * {@link Double} type.
 */
public class DataSetMovingAverage<T extends Number>
{
    /**
     * Oldest sample is first; the list never holds more than mMaxSamples entries.
     */
    private final LinkedList<T> mSamples;
    private final int mMaxSamples;
    private final double mWeights[];
    private double mMovingAverage;
    private double mStdDev;

    public DataSetMovingAverage( int maxSamples, double weights[] )
    {
        mSamples = new LinkedList<T>();
        // Only the first maxSamples weights are copied, so a longer array is accepted and its tail
        // ignored.
        if ( weights.length < maxSamples )
            throw new IllegalArgumentException( "Weights must be provided for at least " + maxSamples + " samples" );
        mMaxSamples = maxSamples;
        mWeights = new double[ maxSamples ];
        System.arraycopy( weights, 0, mWeights, 0, maxSamples );
        // Starts with an empty window, so both statistics begin at 0.0.
        updateStats();
    }

    /**
     * Add a sample to the dataset. Each time a new sample is added, this class recalculates
     * the new moving average and standard deviation.
     *
     * @param value The new sample to add.
     */
    public synchronized void addSample( T value )
    {
        mSamples.add( value );
        // Once the window is full, each add drops the oldest sample, keeping the size at
        // mMaxSamples.
        if ( mSamples.size() > mMaxSamples )
            mSamples.removeFirst();
        updateStats();
    }

    /**
     * Calling this method effectively resets the dataset.
     */
    public synchronized void removeAll()
    {
        mSamples.clear();
        updateStats();
    }

    public double getMovingAverage()
    {
        return mMovingAverage;
    }

    public double getStdDeviation()
    {
        return mStdDev;
    }

    public double getRelativeStdDeviation()
    {
        // With a zero average and zero deviation this is 0/0, which gives NaN and is reported as
        // 0; a zero average with nonzero deviation gives infinity.
        double val = mStdDev * 100.0 / mMovingAverage;
        if ( Double.isNaN( val ) ) val = 0.0;
        return Math.abs( val );
    }

    private void updateStats()
    {
        // An empty window reports 0.0 for both values instead of dividing by zero.
        if ( mSamples.size() == 0 ) {
            mMovingAverage = 0.0;
            mStdDev = 0.0;
            return;
        }

        double totalWeight = 0.0, nominator = 0.0, mean = 0.0;
        int i = 0;
        // Weights are applied by position, so W[0] always goes with the oldest sample still in the
        // window.
        for ( T value : mSamples ) {
            mean += value.doubleValue();
            nominator += value.doubleValue() * mWeights[ i ];
            totalWeight += mWeights[ i ];
            i++;
        }
        // Holds only if the weights used by the current samples are not all zero; otherwise the
        // average becomes NaN or infinite.
        assert totalWeight != 0.0;
        mMovingAverage = nominator / totalWeight;
        // The deviation is measured around the plain unweighted mean, not the weighted average.
        // For samples 2 and 4 the mean is 3.
        mean = mean / (double) mSamples.size();

        double meanDevSquared = 0.0;
        for ( T value : mSamples ) {
            double dev = value.doubleValue() - mean;
            meanDevSquared += dev * dev;
        }
        // Square root of the summed squared deviations divided by the count. For samples
        // 2 and 4 this gives sqrt((1 + 1) / 2), which is 1.
        mStdDev = Math.sqrt( meanDevSquared / (double) mSamples.size() );
    }
}
