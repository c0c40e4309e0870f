package com.raldaro.glue.tools.agentharness;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.ContentBlockListener;
import com.raldaro.glue.common.comms.DownstreamRequestHandler;
import com.raldaro.glue.common.comms.DynamicPollingInterval;
import com.raldaro.glue.common.comms.HostStatus;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.UpstreamRequestBuilder;
import com.raldaro.glue.common.comms.UpstreamResponseHandler;
import com.raldaro.glue.common.comms.queues.MemoryQueueFactory;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;
import com.raldaro.glue.messages.IDownstreamContentBlock;

/**
 * This class implements the periodic upload of data and
 * request/response handling with the server.
 */
public class MessageTransferHandler extends AbstractScheduledTask
{
    private final static LogCategory CAT = LogCategory.getInstance(MessageTransferHandler.class);

    private final MessageCenter mUpstreamMessageCenter;
    private final UpstreamRequestBuilder mRequestBuilder;
    private final UpstreamResponseHandler mResponseHandler;
    private final DynamicPollingInterval mPollingInterval;

    /**
     * Standard constructor
     */
    public MessageTransferHandler(Controller controller)
    {
        // Task and group names identify this task to the scheduler; the boolean is passed as
        // given.
        super("MessageTransferHandler", "AgentHarness", true);

        HostStatus hs = new HostStatus();
        // The queue factory gets null for all three arguments.
        MemoryQueueFactory<IDownstreamContentBlock> downQ =
                new MemoryQueueFactory<IDownstreamContentBlock>(null, null, null);

        // Set up the upstream message center
        mUpstreamMessageCenter =
                new MessageCenter(this.getClass().getName(), Controller.createHost(this.getClass()
                        .getName()), hs, null, null, downQ, controller.getScheduler());
        // Set up downstream request sender
        mRequestBuilder =
                new UpstreamRequestBuilder(controller.getMessageCenter(),
                        new ServerLoadService());

        // Set up upstream response handler
        mResponseHandler = new UpstreamResponseHandler(controller.getMessageCenter());

        // Polling parameters passed as given: 5, 500, factor 2.0, 30.
        mPollingInterval = new DynamicPollingInterval(5, 500, 2d, 30);
    }

    /**
     * Registers a ContentBlockListener to deliver content upstream
     */
    public void registerUpstreamMessageHandler(ContentBlockListener listener)
    {
        mUpstreamMessageCenter.addListener(listener);
    }

    /**
     * Executes the scheduled task to check for any new messages.
     */
    public void execute()
    {
        try
        {
            // One poll per run: builds the next envelope, sends it through the upstream center and
            // passes the reply to the response handler.
            DownstreamRequestHandler handler =
                    new DownstreamRequestHandler(mRequestBuilder.getNextEnvelope(),
                            mUpstreamMessageCenter, mPollingInterval);
            mResponseHandler.handleResponse(handler.getResponse());
        }
        catch (CommunicationException e)
        {
            // Communication failures are only logged, so the scheduled task stays alive for the
            // next run.
            CAT.errorUnexpected("Failed to handle downstream response", e);
        }
    }
}
