package com.raldaro.glue.common.util;

import java.util.LinkedList;

/**
 * Class that calculates the moving average of a set of numeric values.
 * 
 <pre>{@code Sample              Weight
  ----------              ------
  Sample 1                   1
  Sample 2                   2
  Sample 3                   3
  Sample 4                   4

  Moving Average = (( Sample 1 * Weight 1 ) + ( Sample 2 * Weight 2 ) + ... ) / ( Sum of all weights )
} </pre>
 */
public class DataSetMovingAverage<T extends Number> {
    /**
     * The samples.
     */
    private final LinkedList<T> mSamples = new LinkedList<T>();

    /**
     * The maximum number of samples kept for calculating the moving average.
     */
    private final int mMaxSamples;

    /**
     * The weights corresponding to the samples.
     */
    private final double[] mWeights;

    /**
     * The moving average calculated from the sample set.
     */
    private double mMovingAverage;

    /**
     * The standard deviation of the samples.
     */
    private double mStdDev;

    /**
     * Create an instance of the specified size.
     *
     * @param maxSamples  the maximum number of samples that the instance will hold
     */
    public DataSetMovingAverage(int maxSamples, double[] weights) {
        if (maxSamples <= 0) {
            throw new IllegalArgumentException("The number of samples must be a positive, non-zero value");
        }

        // Only the first maxSamples weights are copied, so later changes to the caller's array
        // have no effect.
        if (weights.length < maxSamples) {
            throw new IllegalArgumentException("Weights must be provided for at least " + maxSamples + " samples");
        }

        // copy the sample weights
        mMaxSamples = maxSamples;
        mWeights = new double[maxSamples];
        System.arraycopy(weights, 0, mWeights, 0, maxSamples);

        // calculate initial stats
        updateStats();
    }

    /**
     * Samples take weights by position, oldest first. For example, weights {1,2,3} and samples 10,
     * 20, 30 give (10+40+90)/6 = 23.33. Once full, the oldest sample is dropped and every
     * remaining sample shifts to a lower weight.
     */
    public synchronized void addSample(T sample) {
        // add the sample
        mSamples.add(sample);

        // if the max number of samples has been reached then remove
        // the first one (i.e. FIFO).
        if (mSamples.size() > mMaxSamples) {
            mSamples.removeFirst();
        }

        // calculate the new moving average and std-dev, etc
        updateStats();
    }

    public synchronized void removeAll() {
        mSamples.clear();
        updateStats();
    }

    /**
     * The calculated moving average.
     */
    public double getMovingAverage() {
        return mMovingAverage;
    }

    public double getStdDeviation() {
        return mStdDev;
    }
    
    /**
     * Returns the deviation as a percent of the average. 0/0 gives NaN and returns 0. A zero
     * average with a nonzero deviation returns Infinity.
     */
    public double getRelativeStdDeviation() {
        double result = mStdDev * 100 / mMovingAverage;
        if (Double.isNaN(result)) {
            return 0.0D;
        }

        return Math.abs(result);
    }

    private void updateStats() {
        // no samples yet
        if (mSamples.size() == 0) {
            mMovingAverage = 0.0;
            mStdDev = 0.0;
            return;
        }

        // calculate weighted average
        double weightedAverage = 0.0;
        double weightedTotal = 0.0;
        double averageSum = 0.0;

        int weightIndex = 0;
        for (T sample : mSamples) {
            averageSum += sample.doubleValue();
            weightedAverage += (sample.doubleValue() * mWeights[weightIndex]);
            weightedTotal += mWeights[weightIndex];
            weightIndex++;
        }
        // If the weights sum to zero, the average becomes NaN or infinite; the assert only fires
        // when assertions are enabled.
        assert weightedTotal != 0;

        // set the average
        mMovingAverage = weightedAverage / weightedTotal;

        // set the standard deviation (from the average)
        averageSum /= mSamples.size();
        double bigSigma = 0.0;
        for (T sample : mSamples) {
            double eachSigma = sample.doubleValue() - averageSum;
            bigSigma += (eachSigma * eachSigma);
        }
        mStdDev = Math.sqrt(bigSigma / mSamples.size());
    }
}
