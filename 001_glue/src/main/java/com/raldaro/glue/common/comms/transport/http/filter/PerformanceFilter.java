package com.raldaro.glue.common.comms.transport.http.filter;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.comms.DataSample;
import com.raldaro.glue.common.comms.MeteredDataSample;
import com.raldaro.glue.common.comms.MeteredInputStream;
import com.raldaro.glue.common.comms.MeteredOutputStream;
import com.raldaro.glue.common.util.MBeanUtils;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * A simple filter to show some performance characteristics of the deployed web
 * application.
 * <p>
 * This code will try to transparently 'meter' input and output bandwidth,
 * request rates and request times that the filter can observe.
 * </p>
 */
public class PerformanceFilter implements Filter, PerformanceFilterMBean {

    private static final LogCategory CAT = LogCategory.getInstance(PerformanceFilter.class);

    /**
     * Picks the MBean server whose default domain matches the "mbean-server-domain" init
     * parameter. If that parameter is absent or no server matches, it falls back to the platform
     * MBean server, so mBeanServer is never null after init.
     */
    @Override
    public void init(final FilterConfig filterConfig) throws ServletException {
        mFilterName = filterConfig.getFilterName();
        // The instance id, when given, is the domain of this filter's MBean name.
        mFglamId = filterConfig.getInitParameter("fglam-id");

        final String mbeanServerDomain = filterConfig.getInitParameter("mbean-server-domain");
        if (mbeanServerDomain != null) {
            for (final Object o : MBeanServerFactory.findMBeanServer(null)) {
                final MBeanServer server = (MBeanServer)o;
                if (server.getDefaultDomain().equals(mbeanServerDomain)) {
                    mBeanServer = server;
                    break;
                }
            }
            // Only a named domain that was not found gets logged. Having no parameter at all is a
            // normal case and silently uses the platform server.
            if (mBeanServer == null) {
                CAT.log("cannotFindServer", new Object[]{mFilterName, mbeanServerDomain});
            }
        }
        if (mBeanServer == null) {
            mBeanServer = ManagementFactory.getPlatformMBeanServer();
        }
        MBeanUtils.registerMBean(mFglamId, this, mBeanServer);
        CAT.log("init", new Object[]{mFilterName, mBeanServer.getDefaultDomain()});
    }

    /**
     * Allows single fire-body method to collect statistics about a request
     * being filtered.
     *
     * @param request
     *            only helpful if this is an HTTP request
     * @param response
     *            only helpful if this is an HTTP response
     * @param chain
     *            obligatory operation to continue processing HTTP processing.
     */
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, final FilterChain chain) throws IOException,
            ServletException {
        // These stay null when the request or response is not HTTP, and null is then recorded and
        // passed to listeners as is.
        MeteredDataSample inputSample = null;
        MeteredDataSample outputSample = null;

        // Wrap the input stream for the request if we've got a request coming in.
        if (request instanceof HttpServletRequest) {
            inputSample = new MeteredDataSample();
            // The anonymous wrapper needs an effectively final copy, because inputSample is
            // reassigned.
            final MeteredDataSample sample = inputSample;
            request = new HttpServletRequestWrapper((HttpServletRequest)request) {
                @Override
                public ServletInputStream getInputStream() throws IOException {
                    // A new metering stream is made on every getInputStream call, and all of them
                    // count into the same sample.
                    return new MeteredServletInputStream(super.getInputStream(), sample);
                }
            };
        }

        // Wrap the output stream for the response if we've got one going out.
        if (response instanceof HttpServletResponse) {
            outputSample = new MeteredDataSample();
            final MeteredDataSample sample = outputSample;
            response = new HttpServletResponseWrapper((HttpServletResponse)response) {
                @Override
                public ServletOutputStream getOutputStream() throws IOException {
                    return new ServletOutputStreamWrapper(super.getOutputStream(), sample);
                }
            };
        }

        // Invoke the chain, and trap the time and data going through it.
        final long start = System.currentTimeMillis();
        // If the chain throws, nothing is recorded and no listener is notified for this request.
        chain.doFilter(request, response);
        final long stop = System.currentTimeMillis();

        final RequestDataSample rs = new RequestDataSample(start, stop);

        // cache the samples so we can update the bandwidth data.
        recordSample(mRequestSamples, rs);
        recordSample(mInputSamples, inputSample);
        recordSample(mOutputSamples, outputSample);

        // Notify the listeners.
        PerformanceFilterListener[] listeners = null;
        // The listener array is copied under the lock so callbacks run without holding it. A
        // listener added or removed meanwhile does not affect this round.
        synchronized (mListeners) {
            listeners = new PerformanceFilterListener[mListeners.size()];
            mListeners.toArray(listeners);
        }
        for (final PerformanceFilterListener l : listeners) {
            l.requestCompleted(rs, inputSample, outputSample);
        }
    }

    @Override
    public void destroy() {
        MBeanUtils.unregisterMBean(mFglamId, this, mBeanServer);
        CAT.log("destroy", new Object[]{mFilterName, mBeanServer.getDefaultDomain()});
    }

    /**
     * Newest samples go at the head, and the oldest are trimmed from the tail once the list
     * exceeds mMaxBandwidthSamples. A value of zero or less leaves every list empty after each
     * add.
     */
    private <T> void recordSample(final LinkedList<T> samples, final T sample) {
        synchronized (samples) {
            samples.addFirst(sample);
            while (samples.size() > mMaxBandwidthSamples) {
                samples.removeLast();
            }
        }
    }

    /**
     * Returns KB per second across the span from the earliest start to the latest end of the
     * active samples. For example, 2048 bytes over 0..2000 ms gives 2 / 2.0 = 1.0 KB/s.
     */
    private double getBandwidth(LinkedList<MeteredDataSample> samples) {
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        long count = 0;
        samples = getActiveSamples(samples);
        if (samples.size() == 0) {
            return 0;
        }
        for (final MeteredDataSample sample : samples) {
            if (sample.getStart() < start) {
                start = sample.getStart();
            }
            if (sample.getEnd() > end) {
                end = sample.getEnd();
            }
            count += sample.getCount();
        }
        // An equal start and end is widened by 1 ms to avoid dividing by zero. That makes a burst
        // within one millisecond report count/1024 per 0.001 s.
        if (end == start) {
            end++;
        }
        final long duration = end - start;
        return (count / 1024.0) / (duration / 1000.0); // Kbytes per second
    }

    /**
     * Computes/returns the average transfer rate of the data in the specified
     * list of metered data samples. The returned value will be in [bytes per
     * ms].
     *
     * @param samples
     *            the list of samples.
     * @return the average transfer rate. Returns 0.0 if there is no data.
     */
    private double getAverageTransferRate(LinkedList<MeteredDataSample> samples) {
        // This averages per-sample rates rather than total bytes over total time. Samples of 100
        // bytes/10 ms and 100 bytes/100 ms give (10 + 1) / 2 = 5.5 bytes/ms.
        samples = getActiveSamples(samples);
        if (samples.size() == 0) {
            return 0;
        }
        double totalRates = 0.0;
        long count = 0;
        for (final MeteredDataSample sample : samples) {
            final long start = sample.getStart();
            long end = sample.getEnd();
            // A zero-length sample is treated as taking 1 ms, so its rate equals its byte count.
            if (start == end) {
                end++;
            }
            totalRates += ((double)sample.getCount() / (end - start));
            count++;
        }
        return totalRates / count;
    }

    /**
     * Returns the average request time [in ms].
     *
     * @return the average request time.
     */
    @Override
    public double getAverageRequestTimeMs() {
        long totalTime = 0;
        long count = 0;
        for (final RequestDataSample sample : getActiveSamples(mRequestSamples)) {
            totalTime += (sample.getEnd() - sample.getStart());
            count++;
        }
        if (count == 0) {
            return 0.0;
        }
        return (double)totalTime / (double)count;
    }

    @Override
    public void addListener(final PerformanceFilterListener l) {
        synchronized (mListeners) {
            mListeners.add(l);
        }
    }

    @Override
    public void removeListener(final PerformanceFilterListener l) {
        synchronized (mListeners) {
            mListeners.remove(l);
        }
    }

    /**
     * @return the average transfer rate of data through the input stream. This
     *         value will be in [bytes per ms]. Input data is anything read from
     *         the {@link javax.servlet.http.HttpServletRequest} object passed
     *         in to
     *         {@link PerformanceFilter#doFilter(ServletRequest, ServletResponse, FilterChain)}
     *         .
     */
    @Override
    public double getAverageInputRateBytesPerMs() {
        return getAverageTransferRate(mInputSamples);
    }

    /**
     * @return the average transfer rate of data through the output stream. This value will be in [bytes per
     *            ms]. Output data is anything written to the
     *         {@link javax.servlet.http.HttpServletResponse} object passed
     *         in to
     *         {@link PerformanceFilter#doFilter(ServletRequest, ServletResponse, FilterChain)}
     *         .
     */
    @Override
    public double getAverageOutputRateBytesPerMs() {
        return getAverageTransferRate(mOutputSamples);
    }

    /**
     * Returns a new list, taken under the list's lock, holding samples whose start or end falls
     * within the last getMaxSampleAgeMs ms. Callers can iterate it without locking, and the order
     * is kept newest first.
     */
    private <T extends DataSample> LinkedList<T> getActiveSamples(final LinkedList<T> samples) {
        final long oldest = System.currentTimeMillis() - getMaxSampleAgeMs();
        final LinkedList<T> out = new LinkedList<T>();
        synchronized (samples) {
            for (final T sample : samples) {
                // A sample is dropped only when both its start and its end are older than the
                // cutoff, so a request that overlaps the cutoff still counts.
                if (sample.getStart() < oldest && sample.getEnd() < oldest) {
                    continue; // ignore it
                }
                out.add(sample);
            }
        }
        return out;
    }

    @Override
    public double getRequestsPerSecond() {
        final LinkedList<RequestDataSample> samples = getActiveSamples(mRequestSamples);
        if (samples.isEmpty()) {
            return 0;
        }
        // The list is newest first, so the last element is the oldest. The span runs from the
        // oldest start to the newest end. For example, 10 samples across 0..5000 ms give 2.0
        // requests per second.
        final long start = samples.getLast().getStart();
        // This is the end of the most recently recorded request, which is not necessarily the
        // latest end of all the samples.
        final long end = samples.getFirst().getEnd();
        final long count = samples.size();

        long duration = end - start;
        if (end == start) {
            duration++; // just so we don't have to special-case this
        }
        return count / (duration / 1000.0);
    }

    @Override
    public double getRequestsPerMinute() {
        return getRequestsPerSecond() * 60.0;
    }

    @Override
    public double getInputBandwidth() {
        return getBandwidth(mInputSamples);
    }

    @Override
    public double getOutputBandwith() {
        return getBandwidth(mOutputSamples);
    }

    @Override
    public int getMaxBandwidthSamples() {
        return mMaxBandwidthSamples;
    }

    @Override
    public void setMaxBandwidthSamples(final int value) {
        mMaxBandwidthSamples = value;
    }

    @Override
    public long getMaxSampleAgeMs() {
        return mMaxSampleAgeMs;
    }

    @Override
    public void setMaxSampleAgeMs(final long age) {
        mMaxSampleAgeMs = age;
    }

    @Override
    public String getMBeanName() {
        // The filter name is converted so it can be used as an ObjectName value. Two filters with
        // the same name would produce the same MBean name.
        return "type=Connections,name=" + MBeanUtils.convertValueToObjectNameCompilance(mFilterName);
    }

    /**
     * Guarded by synchronizing on the list itself, in doFilter, addListener and removeListener.
     */
    private final ArrayList<PerformanceFilterListener> mListeners = CollectionUtils.newArrayList();

    private MBeanServer mBeanServer = null;

    private String mFilterName = null;
    private String mFglamId = null;

    /**
     * This caps each of the three sample lists separately. It is not synchronized, so a change
     * made over JMX may not be seen at once by request threads.
     */
    private int mMaxBandwidthSamples = 20;

    /**
     * A value of 0 drops every sample whose start and end are both before now, so almost all
     * statistics read as 0.
     */
    private long mMaxSampleAgeMs = 300000L; // 5 minutes

    /**
     * Each sample list is guarded by its own monitor, in recordSample and getActiveSamples.
     */
    private final LinkedList<RequestDataSample> mRequestSamples = new LinkedList<RequestDataSample>();

    private LinkedList<MeteredDataSample> mInputSamples = new LinkedList<MeteredDataSample>();

    private LinkedList<MeteredDataSample> mOutputSamples = new LinkedList<MeteredDataSample>();

    /**
     * Delegates only the read and close methods, so every byte read goes through the
     * MeteredInputStream and is counted into the sample.
     */
    private static final class MeteredServletInputStream extends ServletInputStream {

        @Override
        public int read() throws IOException {
            return mStream.read();
        }

        @Override
        public int read(final byte[] b, final int off, final int len) throws IOException {
            return mStream.read(b, off, len);
        }

        @Override
        public int read(final byte[] b) throws IOException {
            return mStream.read(b);
        }

        @Override
        public void close() throws IOException {
            mStream.close();
        }

        public MeteredServletInputStream(final ServletInputStream inputStream, final MeteredDataSample sample) {
            mStream = new MeteredInputStream(inputStream, sample);
        }

        private final MeteredInputStream mStream;
    }

    /**
     * Delegates only the write, flush and close methods, so bytes written are counted by the
     * MeteredOutputStream.
     */
    private static final class ServletOutputStreamWrapper extends ServletOutputStream {
        @Override
        public void write(final int b) throws IOException {
            mStream.write(b);
        }

        @Override
        public void write(final byte[] b, final int off, final int len) throws IOException {
            mStream.write(b, off, len);
        }

        @Override
        public void write(final byte[] b) throws IOException {
            mStream.write(b);
        }

        @Override
        public void flush() throws IOException {
            mStream.flush();
        }

        @Override
        public void close() throws IOException {
            mStream.close();
        }

        public ServletOutputStreamWrapper(final ServletOutputStream outputStream, final MeteredDataSample sample) {
            mStream = new MeteredOutputStream(outputStream, sample);
        }

        private final MeteredOutputStream mStream;
    }

    /**
     * Samples a data chunk of request data
     */
    public static final class RequestDataSample implements DataSample {
        public RequestDataSample(final long startTime, final long endTime) {
            mStartTime = startTime;
            mEndTime = endTime;
        }

        @Override
        public long getStart() {
            return mStartTime;
        }

        @Override
        public long getEnd() {
            return mEndTime;
        }

        private final long mStartTime;
        private final long mEndTime;
    }
}
