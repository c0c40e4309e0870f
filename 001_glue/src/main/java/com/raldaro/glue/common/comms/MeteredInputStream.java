package com.raldaro.glue.common.comms;

import java.io.IOException;
import java.io.InputStream;

/**
 * This stream counts the bytes it reads into a MeteredDataSample. Skipped bytes are not counted,
 * and bytes re-read after reset are counted again.
 */
public class MeteredInputStream extends InputStream {
    private final InputStream mSource;
    private final MeteredDataSample mSample;

    /**
     * Use this constructor to join with an existing metered data sample in
     * a wrapping inputstream (wrapping the metered stream)
     *
     * @param input
     * @param sample
     */
    public MeteredInputStream(InputStream input, MeteredDataSample sample) {
        // Sharing one sample between several wrapping streams makes their counts add together.
        mSource = input;
        mSample = sample;
    }

    /**
     * Use this constructor to meter an inputstream on its own
     *
     * @param input
     */
    public MeteredInputStream(InputStream input) {
        this(input, new MeteredDataSample());
    }

    public int available() throws IOException {
        return mSource.available();
    }

    /**
     * stop the sample first and then close the underlying stream
     * @throws IOException
     */
    public void close() throws IOException {
        mSample.stop();
        mSource.close();
    }

    public synchronized void mark(int readlimit) {
        mSource.mark(readlimit);
    }

    public boolean markSupported() {
        return mSource.markSupported();
    }

    public int read() throws IOException {
        mSample.start();
        int val = mSource.read();
        // -1 means end of stream and is not counted as a byte.
        if (val >= 0)
            mSample.updateCount(1);
        return val;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        mSample.start();
        int val = mSource.read(b, off, len);
        // Only positive results are counted: -1 is end of stream and 0 is an empty read.
        if (val > 0)
            mSample.updateCount(val);
        return val;
    }

    public int read(byte[] b) throws IOException {
        mSample.start();
        int val = mSource.read(b);
        if (val > 0)
            mSample.updateCount(val);
        return val;
    }

    public synchronized void reset() throws IOException {
        mSource.reset();
    }

    public long skip(long n) throws IOException {
        return mSource.skip(n);
    }

    /**
     * Gets the data sample underlying this steam.
     * Note: once this is called with the data sample, the data sample AUTOMATICALLY gets stopped,meaning that the
     * underlying stream may still have some data stream through it which will not
     * be tracked
     *
     * @return the meteredDataSample associated with this stream
     */
    public MeteredDataSample getDataSample() {
        // This freezes the end time, so later reads add bytes but do not extend the timespan.
        mSample.stop();
        return mSample;
    }
}
