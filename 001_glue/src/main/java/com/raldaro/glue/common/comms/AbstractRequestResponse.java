/*
 * Supports a single request/response exchange. It keeps the request, makes sure the request
 * carries a message id, and acts as a listener in both directions, putting any content delivered
 * to it into a one-slot blocking queue. The message center, the request and the queue are exposed
 * to subclasses.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.messages.IContentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Manages the common tasks required to perform a request/response communication via the {@link MessageCenter}.
 */
public abstract class AbstractRequestResponse implements DownstreamMessageListener, UpstreamMessageListener
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractRequestResponse.class);

    protected final MessageCenter mMessageCenter;
    protected final IContentBlock mRequest;
    protected final BlockingQueue<IContentBlock> mResponseQueue;

    public AbstractRequestResponse(final MessageCenter messageCenter, final IContentBlock request)
    {
        assert messageCenter != null;
        assert request != null;

        // With capacity one, a second put blocks until the first response has been taken.
        mResponseQueue = new ArrayBlockingQueue<IContentBlock>(1);
        mMessageCenter = messageCenter;
        mRequest = request;

        // An existing id is kept; otherwise a random one is assigned, so the request has a
        // non-null id from construction onward.
        if (mRequest.getMsgid() == null)
        {
            mRequest.setMsgid(UUID.randomUUID());
        }
    }

    /**
     * Puts the content of the received message into the response queue and marks the message as handled.
     */
    public void newDownstreamMessage(final MessageCenter mc, final Message<? extends IDownstreamContentBlock> m)
    {
        try
        {
            // put waits while the slot is full, so a second response stalls the delivering thread
            // until the first one is taken.
            mResponseQueue.put(m.getMessageContent());
        }
        catch (InterruptedException e)
        {
            CAT.errorUnexpected("There should only be one item inserted into this queue", e);
        }
        finally
        {
            // The message is marked handled even when put is interrupted, so the incoming queue
            // does not log it as having no handler.
            m.setHandled(true);
        }
    }

    /**
     * Same as {@link #newDownstreamMessage(MessageCenter,Message)}, for upstream messages.
     */
    public void newUpstreamMessage(final MessageCenter center, final Message<? extends IUpstreamContentBlock> m)
    {
        try
        {
            mResponseQueue.put(m.getMessageContent());
        }
        catch (InterruptedException e)
        {
            CAT.errorUnexpected("There should only be one item inserted into this queue", e);
        }
        finally
        {
            m.setHandled(true);
        }
    }
}
