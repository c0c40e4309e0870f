package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.comms.DataSample;
import com.raldaro.glue.common.comms.MeteredDataSample;
import com.raldaro.glue.common.comms.transport.http.filter.PerformanceFilterListener;
import com.raldaro.glue.common.comms.transport.http.filter.PerformanceFilterMBean;

/**
 * Collector of servlet filter data.
 */
public class PerformanceFilterCollector
    implements Collector, PerformanceFilterListener
{
    /**
     * The filter name.
     */
    private final String mName;

    /**
     * The filter MBean itself.
     */
    private final PerformanceFilterMBean mFilterMBean;

    /**
     * The number of bytes passed by the filter.
     */
    private long mBytesIn = 0;

    /**
     * The number of milliseconds spent passing content in.
     */
    private long mMillisIn = 0;

    /**
     * The number of bytes passed from the filter.
     */
    private long mBytesOut = 0;

    /**
     * The number of milliseconds spent passing content out.
     */
    private long mMillisOut = 0;

    /**
     * The number of milliseconds spent with the request.
     */
    private long mRequestMillis = 0;

    /**
     * The number of requests.
     */
    private long mRequestCount = 0;

    /**
     * Generate an instance for the provided filter.
     */
    public PerformanceFilterCollector(final String name, final PerformanceFilterMBean filterMBean)
    {
        // The name is reported as the text value of each FglamServletMetric node, which separates
        // one filter's data from another's.
        mName = name;
        mFilterMBean = filterMBean;
    }

    /** {@inheritDoc} */
    public void startDataCollection()
    {
        mFilterMBean.addListener(this);
    }

    /** {@inheritDoc} */
    public void stopDataCollection()
    {
        mFilterMBean.removeListener(this);
    }

    /** {@inheritDoc} */
    public void addTransformedData(DataTransform xform, long elapsed, long timestamp)
    {
        // Submit and reset the data.
        synchronized (this)
        {
            xform.pushNode("FglamServletMetric");
            xform.processValue("name", null, elapsed, timestamp, mName);
            xform.processValue("realRequestTime", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mRequestMillis);
            xform.processValue("requestCount", Unit.COUNT.getNameToken(), elapsed, timestamp, mRequestCount);
            xform.processValue("bytesIn", Unit.BYTE.getNameToken(), elapsed, timestamp, mBytesIn);
            xform.processValue("realTimeIn", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mMillisIn);
            xform.processValue("bytesOut", Unit.BYTE.getNameToken(), elapsed, timestamp, mBytesOut);
            xform.processValue("realTimeOut", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, mMillisOut);
            xform.popNode();
            // Reset happens only after the values are emitted; if processValue throws, the
            // counters keep their values and carry over into the next report.
            mRequestMillis = 0;
            mRequestCount = 0;
            mBytesIn = 0;
            mMillisIn = 0;
            mBytesOut = 0;
            mMillisOut = 0;
        }
    }

    // PerformanceFilterListener
    //////////////////////////////////////////////////////////////////

    @Override
    public void requestCompleted(DataSample request, MeteredDataSample in, MeteredDataSample out)
    {
        synchronized (this)
        {
            // The in and out samples supply byte counts and timespans, which are summed per period
            // together with the request count.
            mBytesIn += in.getCount();
            mMillisIn += in.getTimespan();
            mBytesOut += out.getCount();
            mMillisOut += out.getTimespan();
            // The request duration is end minus start; for example, a start of 1000 and an end of
            // 1250 adds 250 ms to the total.
            mRequestMillis += (request.getEnd() - request.getStart());
            ++mRequestCount;
        }
    }
}
