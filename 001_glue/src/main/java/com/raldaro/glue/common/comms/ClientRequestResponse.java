package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.util.concurrent.Callable;

/**
 * A RequestResponse implementation that only expects a single 
 * downstream content to come in.
 * 
 * @param <Response> The type of data that is expected to come 
 *                   back from the request.
 */
class ClientRequestResponse<Response extends IDownstreamContentBlock> extends AbstractRequestResponse implements Callable<Response>
{
    /**
     * Agent specifically targeted.
     */
    private final IAgent mAgent;

    /**
     * Creates a new request response on the given message center.
     * 
     * @param messageCenter The message center to use to extract 
     *                 messages.
     * @param request The request to send.
     */
    public ClientRequestResponse(MessageCenter messageCenter, IUpstreamContentBlock request)
    {
        this(messageCenter, request, null);
    }
    
    /**
     * Creates a new request response on the given message center.
     * 
     * @param messageCenter The message center to use to extract 
     *                 messages.
     * @param request The request to send.
     * @param agent The specific agent to target.
     */
    public ClientRequestResponse(MessageCenter messageCenter, IUpstreamContentBlock request, IAgent agent)
    {
        super(messageCenter, request);
        
        // Save agent
        mAgent = agent;
    }
    
//-------------------------------------------------------------------------
// Section: Public Methods
//-------------------------------------------------------------------------
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public Response call() throws ClassCastException, InterruptedException
    {
        try
        {
            // Add as a listener and publish the messages to the destination queue
            mMessageCenter.addListener(this, mRequest.getMsgid());
            if (mAgent != null)
            {
                // Send to specific agent
                mMessageCenter.addUpstreamMessage((IUpstreamContentBlock)mRequest, mAgent);
            }
            else
            {
                // Send to any agent
                mMessageCenter.addUpstreamMessage((IUpstreamContentBlock)mRequest);
            }
            
            // Wait for the response from the component listeners
            return (Response)mResponseQueue.take();
        }
        finally
        {
            // Always remove our listener
            mMessageCenter.removeListener(this);
        }
    }
}
