package com.raldaro.glue.common.comms;

/**
 * This class keeps track of an amount of data being read or written as it happens.
 * When the calling code knows that they are done doing data io using this metered
 * data sample, then they can stop.  it will then keep track of how long the data
 * was streaming, and the number of bytes transferred.
 */
public class MeteredDataSample implements DataSample {
    /**
     * A long int representing the number of bytes that have been transferred as of this instant
     */
    private long mByteCount = 0;
    /**
     * The time at which the streaming began.  If this instance of metered stream was created,
     * but no data has been streamed, this will be zero.
     */
    private long mStart;
    /**
     * The time at which the streaming stopped.  If this instance of metered stream was created,
     * but no stop request was done, this will be zero.
     */
    private long mEnd;

    /**
     * When the data sample begins, call this method
     */
    void start() {
        // Only the first start counts, so repeated calls keep the original timestamp. A value of 0
        // means the sample has not started.
        if (mStart == 0)
            mStart = System.currentTimeMillis();
    }

    /**
     * To stop and finish tracking data for an object (vs closing the underlying streams
     */
    void stop() {
        // Only the first stop counts. Later reads are still counted but are not reflected in the
        // timespan.
        if (mEnd == 0)
            mEnd = System.currentTimeMillis();
    }

    public void updateCount(long count) {
        // A count that arrives before start() was called starts the clock, so bytes are never
        // counted without a start time.
        if (mStart == 0)
            start();
        mByteCount += count;
    }

    public long getCount() {
        return mByteCount;
    }

    /**
     * @return the absolute timestamp when data began streaming
     */
    public long getStart() {
        if (mStart == 0)
            start();
        return mStart;
    }

    /**
     * @return the absolute timestamp when data finished being streamed.
     */
    public long getEnd() {
        if (mEnd == 0)
            stop();
        return mEnd;
    }

    /**
     * @return the number of milliseconds that the stream took to complete (mEnd - mStart)
     */
    public long getTimespan() {
        //we have to tag start/end so that we can ensure they exist, otherwise we may get
        //erroneous span data
        if (mStart == 0)
            start();
        if (mEnd == 0)
            stop();
        // A span that would be zero is bumped to 1 ms, so callers that divide by it never divide
        // by zero. For example, start = end = 1000 gives a span of 1.
        if (mEnd == mStart)
            mEnd++;
        return (mEnd - mStart);
    }
}
