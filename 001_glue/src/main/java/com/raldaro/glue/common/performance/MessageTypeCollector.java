/*
 * Gathers per-message-type statistics on serialized content size and processing time, and reports
 * them once per collection. Listener callbacks feed addMessage, which resolves a type key,
 * measures the content and updates that type's SampleMetric pair under a lock. addTransformedData
 * swaps out the accumulated map under the same lock and emits one node per type with its name and
 * both metrics. startDataCollection and stopDataCollection do nothing, so data arrives only
 * through the listener callbacks.
 */
package com.raldaro.glue.common.performance;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.unit.Unit;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenterPerformanceListener;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.messages.IContentBlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class MessageTypeCollector implements Collector, MessageCenterPerformanceListener
{


    private static final LogCategory CAT = LogCategory.getInstance(MessageTypeCollector.class);


    /**
     * Static, so every instance of this class shares the one lock; it guards mMessages and the
     * SampleMetric updates held in it.
     */
    private static final Object MESSAGE_PROCESSING_LOCK = new Object();

    
    /**
     * Keyed by the resolved message type, so all messages that share a matching interface
     * accumulate into one entry.
     */
    private final Map<Class<? extends IContentBlock>, MessageTypeInfo> mMessages = new HashMap<Class<? extends IContentBlock>, MessageTypeInfo>();


    public MessageTypeCollector()
    {
    }


    public void startDataCollection()
    {
    }

    public void stopDataCollection()
    {
    }


    private static final String MILLISECOND = Unit.MILLISECOND.getNameToken();
    
    private static final String SIZE = Unit.BYTE.getNameToken();
    
    // Collector impl.
    public void addTransformedData(DataTransform xform, long elapsedMillis, long measurementTime)
    {
        // Take a snapshot of the collected message types and reset them.
        Map<Class<? extends IContentBlock>, MessageTypeInfo> messages;
        synchronized(MESSAGE_PROCESSING_LOCK)
        {
            // Copying and clearing inside the lock makes each report cover exactly the messages
            // since the previous one. The transform calls below then run without holding the lock.
            messages = new HashMap<Class<? extends IContentBlock>, MessageTypeInfo>(mMessages);
            mMessages.clear();
        }


        // Submit the metrics of each message type in the snapshot.
        for (final MessageTypeInfo m : messages.values())
        {
            xform.pushNode("FglamMessageType");
            xform.processValue("name", null, elapsedMillis, measurementTime,
                               m.mClass.getSimpleName());
            // Each submit emits nothing when its count is zero, so a type seen only through
            // outgoingMessage reports a size node but no processing node.
            m.mContentSize.submit(xform, elapsedMillis, measurementTime);
            m.mProcessTime.submit(xform, elapsedMillis, measurementTime);
            xform.popNode();
        }

    }


    // MessageCenterPerformanceListener impl.
    public void incomingMessage(@Nonnull Message<? extends IContentBlock> message)
    {
    }

    public void outgoingMessage(@Nonnull Message<? extends IContentBlock> message)
    {
        // Outgoing messages contribute only their size; the null process time skips the time
        // metric.
        addMessage(message, null);
    }

    public void messageProcessed(@Nonnull Message<? extends IContentBlock> message, long realMillis)
    {
       addMessage(message, (double)realMillis);
    }




    private void addMessage(Message<? extends IContentBlock> message, Double processTimeMills)
    {
        Class<? extends IContentBlock> key = getMessageTypeClass(message);
        // Serialization for the size runs before the lock is taken, which keeps the costly step
        // out of the critical section.
        Double size = (double) MessageTypeInfo.getContentBlockSize(message.getMessageContent());

        synchronized (MESSAGE_PROCESSING_LOCK)
        {
            MessageTypeInfo metric = mMessages.get(key);
            if (metric == null)
            {
                metric = new MessageTypeInfo(key);
                mMessages.put(key, metric);
            }

            metric.mContentSize.addValue(size);
            if (processTimeMills != null)
            {
                metric.mProcessTime.addValue(processTimeMills);
            }
        }
    }


    private static Class<? extends IContentBlock> getMessageTypeClass(Message<? extends IContentBlock> message)
    {
        // Picks the first interface declared directly on the content's class whose full name
        // starts with the prefix; for example, a class implementing com.raldaro.glue.messages.IFoo
        // is keyed as IFoo. Interfaces inherited through superclasses are not checked.
        Class<?>[] interfaces = message.getMessageContent().getClass().getInterfaces();
        if (interfaces != null)
        {
            for (int i = 0; i < interfaces.length; i++)
            {
                if (interfaces[i].getName().startsWith("com.raldaro.glue.messages.I"))
                {
                    return (Class<? extends IContentBlock>) interfaces[i];
                }
            }
        }

        // Without a matching interface, the concrete content class itself becomes the key.
        return (Class<? extends IContentBlock>) message.getMessageContent().getClass();
    }


    /**
     * Accumulators for one message type: the key class plus size and processing-time metrics, each
     * submitted as its own child node.
     */
    private static class MessageTypeInfo
    {
        private Class<? extends IContentBlock> mClass;
        private final SampleMetric mProcessTime;
        private final SampleMetric mContentSize;


        public MessageTypeInfo(Class<? extends IContentBlock> message)
        {
            mClass = message;
            mProcessTime = new SampleMetric("messageProcessing", MessageTypeCollector.MILLISECOND);
            mContentSize = new SampleMetric("messageSize", MessageTypeCollector.SIZE);
        }


        /**
         * Calculates a rough approximation of the size of the serialized content block
         * @param content IContentBlock to calculate size of
         * @return calculated integer value of serialized content block in bytes
         */
        private static int getContentBlockSize(IContentBlock content)
        {
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;

            try
            {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);

                oos.writeObject(content);
                return baos.size();
            }
            catch (IOException e)
            {
                // On a serialization failure the exception goes to ignoreException and the method
                // falls through to return 0, which is then recorded as a size.
                CAT.ignoreException("Could not serialize content block for measurement/size evaluation", e);
            }
            finally
            {
                CommonFileUtil.close(oos);
                CommonFileUtil.close(baos);
            }

            return 0;
        }


        /**
         * Equality and hash depend only on the key class, not on the accumulated metrics.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass())
                return false;

            MessageTypeInfo that = (MessageTypeInfo)o;

            if (!mClass.equals(that.mClass)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            return mClass.hashCode();
        }

    }

}
