package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.data.MetaDataKeys;
import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.SchemaFactory;
import com.raldaro.glue.messages.SequenceNumbers;

import java.util.UUID;

/**
 * This is an envelope message around a content block that ties it to the originating host as well as
 * the agent for which it is referenced.
 *
 * Thread Safety: This class is thread safe.  There are a few mutable fields, but they're simple mutable
 * values are are handled correctly across threads.
 */
public class Message<T extends IContentBlock> {
    /**
     * The content block is shared, not copied, so setMsgid changes the block itself.
     */
    private final T mMessage;
    private final IHost mHost;
    private final IAgent mAgent;
    private boolean mHandled = false;
    /**
     * How often the message was requeued to the incoming queue.
     */
    private volatile int mRequeueCount = 0;
    private SchemaFactory mFactory; // No synchronization in this as its safe to use multiple instances

    public Message(T message, IHost host) {
        this(message, host, null);
    }

    public Message(T message, IHost host, IAgent agent) {
        mMessage = message;
        mHost = host;
        mAgent = agent;      //may be null
        // A sequence number is assigned at construction, so building a Message consumes the next
        // sequence.
        SequenceNumbers.setNextSequence(this);
    }

    /**
     * The message ID assigned by the sender.
     */
    public UUID getMsgid() {
        return mMessage.getMsgid();
    }

    public void setMsgid(UUID id) {
        mMessage.setMsgid(id);
    }

    /**
     * The UUID of the original message to which this is a response.
     */
    public UUID getResponseTo() {
        return mMessage.getResponseTo();
    }

    public boolean isResponseTo(UUID uuid) {
        if (!isResponse()) {
            return false;
        }
        // Compares only when this is a response. A null uuid then returns false.
        return getResponseTo().equals(uuid);
    }

    public void setHandled(boolean handled) {
        mHandled = handled;
    }

    public boolean wasHandled() {
        return mHandled;
    }

    public boolean isResponse() {
        return getResponseTo() != null;
    }

    public boolean isRequest() {
        return !isResponse();
    }

    public T getMessageContent() {
        return mMessage;
    }

    public IHost getHost() {
        return mHost;
    }

    public IAgent getAgent() {
        return mAgent;
    }

    /**
     * @return how often the message was requeued through MessageCenter.requeueIncomingMessage
     */
    public int getRequeueCount() {
        return mRequeueCount;
    }

    void incrementRequeueCount() {
        mRequeueCount++;
    }

    /**
     * @return true for collected data (topology data), false for control messages
     */
    public boolean isDataMessage() {
        return (mMessage instanceof ITopologyData) || (mMessage instanceof IRawTopologyData);
    }

    /**
     * @return true for data submitted with verified delivery
     */
    public boolean requiresVerification() {
        return isMetaDataSet(MetaDataKeys.VERIFIED_DELIVERY);
    }

    /**
     * @return true for a submission of historical data
     */
    public boolean isHistorical() {
        return isMetaDataSet(MetaDataKeys.HISTORIC);
    }

    private boolean isMetaDataSet(String key) {
        if (!(mMessage instanceof ITopologyData)) {
            return false;
        }
        java.util.Map<String, String> metaData = ((ITopologyData) mMessage).getMetaData();
        return (metaData != null) && Boolean.parseBoolean(metaData.get(key));
    }

    /**
     * Lazy initialisation is unsynchronised, so concurrent callers may each create a factory. The
     * comment above marks that as acceptable.
     */
    public SchemaFactory getFactory() {
        if (mFactory == null) {
            mFactory = SchemaFactory.getInstance(getHost());
        }
        return mFactory;
    }
}
