/*
 * Counts messages pushed downstream and reports the count once per collection. Between
 * startDataCollection and stopDataCollection it is registered as a listener on the pusher. Each
 * push callback increments an atomic counter, and addTransformedData emits the count under one
 * node and then zeroes it.
 */
package com.raldaro.glue.common.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.comms.DownstreamMessagePush;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessagePushListener;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.messages.IContentBlock;

import java.util.concurrent.atomic.AtomicLong;

public class MessagePushCollector implements Collector, MessagePushListener
{

    private final DownstreamMessagePush<? extends IContentBlock> mMessagePusher;
    private final AtomicLong mMessagesPushed;

    public MessagePushCollector(DownstreamMessagePush<? extends IContentBlock> messagePusher)
    {
        mMessagesPushed = new AtomicLong(0);
        mMessagePusher = messagePusher;
    }

    public void startDataCollection()
    {
        mMessagePusher.addListener(this);
    }

    public void stopDataCollection()
    {
        mMessagePusher.removeListener(this);
    }

    // Collector impl.

    private static final String COUNT = Unit.COUNT.getNameToken();


    public void addTransformedData(DataTransform xform,
                                   long elapsedMillis,
                                   long measurementTime)
    {
        xform.pushNode("FglamMessageCenter");

        // Reading and zeroing in one atomic step moves a push that arrives during the report into
        // the next period instead of losing it; for example, 5 pushes followed by a report emit 5
        // and leave 0.
        long pushed = mMessagesPushed.getAndSet(0);
        xform.processValue("messagesPushed", COUNT, elapsedMillis, 
                measurementTime, pushed);
                                    
        xform.popNode();
    }


    public void messagePushed(Message<? extends IContentBlock> message)
    {
        mMessagesPushed.incrementAndGet();
    }

}
