/*
 * Gathers message-center performance figures over each reporting interval and emits them as a tree
 * of nodes. After startDataCollection registers this object as a performance listener, the message
 * callbacks add to three maps keyed by message content class name: incoming counts, outgoing
 * counts and summed processing millis. Each addTransformedData call reads the live queue, thread,
 * host and polling values, then copies and clears each map under that map's own lock. Each
 * reported total therefore covers only the events since the previous call. The callbacks and the
 * reporting call share the maps and may run on different threads.
 */
package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.comms.DynamicPollingInterval;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.MessageCenterPerformanceListener;
import com.raldaro.glue.messages.IContentBlock;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A collector of message center data.
 */
public class MessageCenterCollector
    implements Collector, MessageCenterPerformanceListener
{
    /**
     * The message center.
     */
    private final MessageCenter mMessageCenter;

    /**
     * The polling interval reported as the minimum and maximum polling interval.
     */
    private final DynamicPollingInterval mPollingInterval;

    /**
     * Incoming message statistics.
     */
    private final Map<String, Long> mIncomingCounts = new HashMap<String, Long>();

    /**
     * Outgoing message statistics.
     */
    private final Map<String, Long> mOutgoingCounts = new HashMap<String, Long>();

    /**
     * Processing time statistics.
     */
    private final Map<String, Long> mProcessTimes = new HashMap<String, Long>();

    /**
     * Generate an instance for a particular message center.
     */
    public MessageCenterCollector(final MessageCenter messageCenter)
    {
        // The polling interval object is taken from this host's status once, here; its minimum and
        // maximum are read again at each report.
        this(messageCenter, messageCenter.getThisHostStatus().getPollingInterval());
    }

    /**
     * Generate an instance for a particular message center and polling interval.
     */
    public MessageCenterCollector(final MessageCenter messageCenter, final DynamicPollingInterval pollingInterval)
    {
        mMessageCenter = messageCenter;
        mPollingInterval = pollingInterval;
    }

    /** {@inheritDoc} */
    public void startDataCollection()
    {
        mMessageCenter.addPerformanceListener(this);
    }

    /** {@inheritDoc} */
    public void stopDataCollection()
    {
        mMessageCenter.removePerformanceListener(this);
    }

    /** {@inheritDoc} */
    public void addTransformedData(final DataTransform xform, final long elapsed, final long timestamp)
    {
        // Get instantaneous data
        long qsize = mMessageCenter.getNumPendingMessages();
        long threads = mMessageCenter.getThreadCount();
        HostStatus status = mMessageCenter.getThisHostStatus();
        long connectedHosts = status.getNumHostsConnected();
        long minPoll = mPollingInterval.getMinPollingInterval();
        long maxPoll = mPollingInterval.getMaxPollingInterval();

        // Get the historical data and clear it in preparation for the next collection.
        final Map<String, Long> times;
        // Copying and clearing under the same lock means an event recorded during the swap lands
        // in exactly one interval, either this one or the next. Each map is swapped separately, so
        // the three snapshots are not taken at a single instant.
        synchronized (mProcessTimes)
        {
            times = new HashMap<String, Long>(mProcessTimes);
            mProcessTimes.clear();
        }
        final Map<String, Long> incoming;
        synchronized (mIncomingCounts)
        {
            incoming = new HashMap<String, Long>(mIncomingCounts);
            mIncomingCounts.clear();
        }
        final Map<String, Long> outgoing;
        synchronized (mOutgoingCounts)
        {
            outgoing = new HashMap<String, Long>(mOutgoingCounts);
            mOutgoingCounts.clear();
        }

        // Report on the data.
        xform.pushNode("FglamMessageCenter");
        // These five values are point-in-time readings, reported whether or not any messages
        // arrived during the interval.
        xform.processValue("numPendingMessages", Unit.COUNT.getNameToken(), elapsed, timestamp, qsize);
        xform.processValue("numIncomingQueueThreads", Unit.COUNT.getNameToken(), elapsed, timestamp, threads);
        xform.processValue("numConnectedHosts", Unit.COUNT.getNameToken(), elapsed, timestamp, connectedHosts);
        xform.processValue("minPollingInterval", Unit.SECOND.getNameToken(), elapsed, timestamp, minPoll);
        xform.processValue("maxPollingInterval", Unit.SECOND.getNameToken(), elapsed, timestamp, maxPoll);
        // Each message class gets its own child node, pushed and popped per entry so that siblings
        // never nest. If no message was processed in the interval, no child node is written.
        for (final Map.Entry<String, Long> entry : times.entrySet())
        {
            final String name = entry.getKey();
            final long time = entry.getValue();
            xform.pushNode("FglamMessageMetric");
            xform.processValue("name", null, elapsed, timestamp, name);
            xform.processValue("processingTime", Unit.MILLISECOND.getNameToken(), elapsed, timestamp, time);
            xform.popNode();
        }
        // Outgoing and incoming snapshots become the same kind of node; only the node name tells
        // them apart.
        for (final Map.Entry<String, Long> entry : outgoing.entrySet())
        {
            xform.pushNode("OutgoingMessages");
            final String name = entry.getKey();
            final long value = entry.getValue();
            xform.processValue("name", null, elapsed, timestamp, name);
            xform.processValue("messageCount", Unit.COUNT.getNameToken(), elapsed, timestamp, value);
            xform.popNode();
        }
        for (final Map.Entry<String, Long> entry : incoming.entrySet())
        {
            xform.pushNode("IncomingMessages");
            final String name = entry.getKey();
            final long value = entry.getValue();
            xform.processValue("name", null, elapsed, timestamp, name);
            xform.processValue("messageCount", Unit.COUNT.getNameToken(), elapsed, timestamp, value);
            xform.popNode();
        }
        // Closes the outer node pushed before the instantaneous values; every push in this method
        // has a matching pop.
        xform.popNode();
    }

    /** {@inheritDoc} */
    @Override
    public void incomingMessage(@Nonnull final Message<? extends IContentBlock> message)
    {
        // The key is the content block's fully qualified class name, so all messages carrying the
        // same content class share one counter.
        final String type = message.getMessageContent().getClass().getName();
        increment(type, mIncomingCounts, 1);
    }

    /** {@inheritDoc} */
    @Override
    public void outgoingMessage(@Nonnull final Message<? extends IContentBlock> message)
    {
        final String type = message.getMessageContent().getClass().getName();
        increment(type, mOutgoingCounts, 1);
    }

    /**
     * Increment the value associated with the key in the resource.
     *
     * @param key the key
     * @param resource the resource
     */
    private static void increment(@Nonnull final String key, @Nonnull final Map<String, Long> resource, long
        increment)
    {
        // Locking on the map itself matches the lock that addTransformedData holds while it copies
        // and clears that map, so no increment is lost.
        synchronized (resource)
        {
            Long times = resource.get(key);
            // An absent key counts as zero. For example, processing times of 40 ms and then 25 ms
            // for one class store 40 and then 65.
            if (times == null)
            {
                times = 0L;
            }
            resource.put(key, times + increment);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void messageProcessed(@Nonnull final Message<? extends IContentBlock> message, final long realMillis)
    {
        // Store incoming message processing statistics.
        final String type = message.getMessageContent().getClass().getName();
        // Processing times are summed per content class, not averaged. The report shows the total
        // millis for the interval.
        increment(type, mProcessTimes, realMillis);
    }
}
