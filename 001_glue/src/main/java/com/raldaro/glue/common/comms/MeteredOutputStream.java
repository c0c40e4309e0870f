package com.raldaro.glue.common.comms;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Provides simple datarate and throughput sampling for output streams.
 * 
 */
public class MeteredOutputStream extends OutputStream {

    private final OutputStream mSource;
    private final MeteredDataSample mSample;
    
    /**
     * Constructs a new metered output stream. The sampling can be stopped
     * anytime from the perspective through {@link #getDataSample()}.
     * @param output the source of the data
     * @param sample the sampling statistics gatherer
     */
    public MeteredOutputStream(final OutputStream output, MeteredDataSample sample) {
        mSource = output;
        mSample = sample;
    }
    
    /**
     * Constructs a new metered output stream. The sampling can be stopped
     * anytime from the perspective through {@link #getDataSample()}.
     * @param output the source of the data
     */
    public MeteredOutputStream(final OutputStream output) {
        // Each stream made this way gets its own sample; pass a shared sample to the other
        // constructor to add several streams into one total.
        this(output, new MeteredDataSample());
    }
    
    /** 
     * {@inheritDoc}
     *  Stops timing for the {@link #getDataSample()} method and closes the
     *  parent streem.
     */
    @Override
    public void close() throws IOException {
        // The sample is stopped before the delegate closes, so a failing close still leaves the
        // timing finished.
        mSample.stop();
        mSource.close();
    }

    /** 
     * {@inheritDoc}
     * This flushes the parent stream without gathering any sampling data.
     */
    @Override
    public void flush() throws IOException {
        mSource.flush();
    }

    /** 
     * {@inheritDoc}
     * This operation is the only way bytes count data is gathered and can be
     * called many times without interfering with the normal data retrieval.
     */
    @Override
    public void write(final byte[] b, int off, int len) throws IOException {
        // Timing starts before the delegate write so the sample covers the time spent in it; the
        // count is added only after the write returns, so a write that throws is never counted.
        mSample.start();
        mSource.write(b, off, len);
        // Counts the requested length, not bytes actually delivered; the delegate either takes all
        // len bytes or throws.
        mSample.updateCount(len);
    }
    
    /** 
     * {@inheritDoc}
     * This operation is the only way bytes count data is gathered and can be
     * called many times without interfering with the normal data retrieval.
     */
    @Override
    public void write(final byte[] b) throws IOException {
        // Goes through the three-argument overload so metering happens in one place; a null array
        // throws NullPointerException here on b.length.
        write(b,0,b.length);
    }
    
    /** 
     * {@inheritDoc}
     * This operation is the only way bytes count data is gathered and can be
     * called many times without interfering with the normal data retrieval.
     */
    @Override
    public void write(int b) throws IOException {
        // A single byte is timed and counted exactly like a one-byte array write.
        mSample.start();
        // write it to the output stream
        mSource.write(b);
        // this increments the byte count by 1
        mSample.updateCount(1L);
    }
    
    
    /**
     * Returns the data statistics gathered by the {@link MeteredDataSample} so
     * far.
     * <STRONG>NB</STRONG>Calling this method has the side effect of stopping
     * the sampling of this object.
     * @return the sampled data 
     */
    public MeteredDataSample getDataSample() {
        // Stops the sample before handing it out so the figures do not keep changing while the
        // caller reads them; a later write calls start again.
        mSample.stop();
        return mSample;
    }


}
