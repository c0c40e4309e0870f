package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.messages.MessageFactory;
import com.raldaro.glue.messages.MessageFactoryListener;

/**
 * Collects XML serialization statistics from the message factory.
 */
public class MessageSerializationCollector
    implements MessageFactoryListener, Collector
{
    /**
     * A lock for changing the XML-to-Object statistics.
     */
    private final Object mFromLock = new Object();

    /**
     * The number of bytes passed from XML.
     */
    private long mFromBytes = 0;

    /**
     * The number of nanoseconds spent reading from XML.
     */
    private long mFromNanos = 0;

    /**
     * The number of documents read.
     */
    private long mFromCount = 0;

    /**
     * A lock for changing the Object-to-XML statistics.
     */
    private final Object mToLock = new Object();

    /**
     * The number of bytes passed into XML.
     */
    private long mToBytes = 0;

    /**
     * The number of nanoseconds spent writing into XML.
     */
    private long mToNanos = 0;

    /**
     * The number of XML documents written.
     */
    private long mToCount = 0;

    /**
     * The message factory.
     */
    private final MessageFactory mFactory;

    /**
     * Generate an instance for the provided message factory.
     */
    public MessageSerializationCollector(final MessageFactory factory)
    {
        mFactory = factory;
    }

    /** {@inheritDoc} */
    public void startDataCollection()
    {
        mFactory.addListener(this);
    }

    /** {@inheritDoc} */
    public void stopDataCollection()
    {
        mFactory.removeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fromXML(long sizeBytes, long nanosTime)
    {
        synchronized (mFromLock)
        {
            mFromBytes += sizeBytes;
            mFromNanos += nanosTime;
            // Bytes, nanoseconds and count are updated together under one lock, so a report never
            // sees a size without its matching count.
            ++mFromCount;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toXML(long sizeBytes, long nanosTime)
    {
        synchronized (mToLock)
        {
            mToBytes += sizeBytes;
            mToNanos += nanosTime;
            ++mToCount;
        }
    }

    /** {@inheritDoc} */
    public void addTransformedData(DataTransform xform, long elapsed, long timestamp)
    {
        // Reporting and resetting happen under the same lock that fromXML takes, so a document
        // counted during the report is not wiped by the reset.
        synchronized (mFromLock)
        {
            submit(xform, "fromXML", elapsed, timestamp, mFromBytes, mFromNanos, mFromCount);
            mFromBytes = 0;
            mFromNanos = 0;
            mFromCount = 0;
        }
        // The from and to statistics have separate locks, so reading and writing callbacks never
        // block each other, and this block only waits on writers.
        synchronized (mToLock)
        {
            submit(xform, "toXML", elapsed, timestamp, mToBytes, mToNanos, mToCount);
            mToBytes = 0;
            mToNanos = 0;
            mToCount = 0;
        }
    }

    /**
     * Emits one FglamXMLMetric node with raw period totals; with no documents in the period all
     * three values are zero.
     */
    private void submit(final DataTransform xform, final String name, final long elapsed, final long timestamp,
                        final long bytes, final long nanos, final long count)
    {
        xform.pushNode("FglamXMLMetric");
        xform.processValue("name", null, elapsed, timestamp, name);
        xform.processValue("documentSize", Unit.BYTE.getNameToken(), elapsed, timestamp, bytes);
        xform.processValue("realTime", Unit.NANOSECOND.getNameToken(), elapsed, timestamp, nanos);
        xform.processValue("documentCount", Unit.COUNT.getNameToken(), elapsed, timestamp, count);
        xform.popNode();
    }
}
