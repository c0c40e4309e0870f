package com.raldaro.glue.core.comms.handlers;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInstanceLock;
import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Base for handlers that must run downstream agent messages under that agent's lock, requeuing the
 * message when the lock cannot be obtained.
 */
abstract class AbstractAgentLockMessageHandler implements DownstreamMessageListener {
    
    private static final LogCategory CAT = LogCategory.getInstance(AbstractAgentLockMessageHandler.class);

    private final AgentController mAgentController;
    
    private final MessageCenter mMessageCenter;

    /**
     * Used to assist with calculating the message requeue delay in the case that an agent lock cannot be obtained.
     */
    private static final long READ_LOCK_REQUEUE_DELAY_SECONDS  = 1;
    private static final long WRITE_LOCK_REQUEUE_DELAY_SECONDS = 0;
    
    AbstractAgentLockMessageHandler(final AgentController controller) {
        mAgentController = controller;
        mMessageCenter = mAgentController.getMessageCenter();
    }

    /** {@inheritDoc} */
    @Override
    public void newDownstreamMessage(final MessageCenter center,
                                     final Message<? extends IDownstreamContentBlock> m) {

        // Only messages holding an IDownstreamAgentBlock can be processed under an agent lock;
        // anything else is a programming error and results in an exception
        if (m.getMessageContent() instanceof IDownstreamAgentBlock) {
            @SuppressWarnings("unchecked")
            final Message<? extends IDownstreamAgentBlock>agentMessage = (Message<? extends IDownstreamAgentBlock>) m;

            // The message is marked handled before the agent lookup, so an unknown agent still
            // counts as handled and is only logged.
            agentMessage.setHandled(true);
            
            final AgentInstance agent = mAgentController.getInstance(agentMessage.getAgent().getId());
            if (agent == null) {
                CAT.log("unknownAgent", agentMessage.getAgent().getName(), agentMessage.getAgent().getId(),
                        agentMessage.getMessageContent().getClass().getName(), agentMessage.getMsgid());
            } else {
                try {
                    /*
                     * For exclusive handlers, notify about the pending write action while holding a shared lock
                     * before the exclusive lock is requested.
                     */
                    if (isExclusiveLock()) {
                        
                        // The shared lock is released before the exclusive lock is requested
                        // below; the two are never held together, so another writer may slip in
                        // between notify and process.
                        final AgentInstanceLock lock = agent.acquireAgentLock(false);
                        
                        try {
                            notifyPendingWriteLockAction(agent, agentMessage);
                        } finally {
                            releaseAgentLock(lock);
                        }
                    }

                    /*
                     * Process the message under the lock type this handler requires.
                     */
                    final AgentInstanceLock lock = agent.acquireAgentLock(isExclusiveLock());
                    // The finally block releases the lock even when processing throws, so the
                    // generic catch below never leaves the agent locked.
                    try {
                        processUnderAgentLock(agent, center, agentMessage);
                    } finally {
                        releaseAgentLock(lock);
                    }
                } catch (final InterruptedException e) {
                    CAT.log("noAgentLock", new Object[]{agent.getFullName(),
                            agentMessage.getMessageContent().getClass().getName(), agentMessage.getMsgid()}, e);

                    // Interrupt and timeout are treated as temporary lock failures and retried
                    // later; any other exception is logged and the message is dropped.
                    queueMessage(agentMessage);
                } catch (final TimeoutException e) {
                    CAT.log("noAgentLock", new Object[]{agent.getFullName(),
                            agentMessage.getMessageContent().getClass().getName(), agentMessage.getMsgid()}, e);

                    queueMessage(agentMessage);
                } catch (final Exception e) {
                    CAT.log("errorProcessing", new Object[]{agentMessage.getMessageContent().getClass().getName(),
                            agent.getFullName(), agentMessage.getMsgid()}, e);
                }
            }
        } else {
            // Reaching here means the handler was registered for a non-agent message type, which
            // is a wiring error rather than a runtime condition.
            throw new IllegalArgumentException("DownstreamMessageListener "
                    + m.getMessageContent().getClass().getName() + " does not hold a IDownstreamAgentBlock message type"
                    + " and thus no Agent lock could ever be acquired." + " Having implemented this MessageHandler is"
                    + " wrong and you should fix your code!");
        }
    }

    /**
     * Handle the dispatched application of the downstream message.  This is executed under an agent lock
     * 
     * @param agent the target agent
     * @param center the message center
     * @param m the message to process
     */
    abstract void processUnderAgentLock(final AgentInstance agent, final MessageCenter center,
                                        final Message<? extends IDownstreamAgentBlock> m);

    /**
     * Executed immediately before requesting a write lock; this needs to be thread safe
     * 
     * @param agent target agent
     * @param m message to be processed
     */
    void notifyPendingWriteLockAction(final AgentInstance agent, final Message<? extends IDownstreamAgentBlock> m) { }
    
    /**
     * Returns a random requeue delay so that requeued messages do not all retry at the same moment.
     * 
     * @return a random delay of up to ten seconds plus the lock specific base delay, in milliseconds
     */
    long getRequeueDelay() {
        // Whole seconds 0 to 9. Adding the base gives 1 to 10 seconds for read locks and 0 to 9
        // seconds for write locks. For example, 3 plus 1 gives 4 s, returned as 4000 ms.
        long randomDelay = (long) (Math.random() * 10);
        randomDelay+= (isExclusiveLock() ? WRITE_LOCK_REQUEUE_DELAY_SECONDS: READ_LOCK_REQUEUE_DELAY_SECONDS);
        
        return TimeUnit.MILLISECONDS.convert(randomDelay, TimeUnit.SECONDS);
    }
    
    /**
     * Subclasses override this to return true when they need the exclusive (write) lock, which
     * also enables the notifyPendingWriteLockAction step.
     */
    boolean isExclusiveLock() {
        return false;
    }

    final AgentController getAgentController() {
        return mAgentController;
    }

    void dispatchPendingStateChange(final AgentInstance agent, final AgentState pendingState) {
        if (agent != null) {
            CAT.log("setAgentState", agent.getFullName(), pendingState);
            agent.notifyPendingStateChange(pendingState);
        }
    }
    
    /**
     * Queues the message for later retransmittal to attempt again
     * 
     * @param message the message to requeue
     */
    private void queueMessage(final Message<? extends IDownstreamAgentBlock> message) {
        final long delay = getRequeueDelay();

        mMessageCenter.requeueIncomingMessage(message, delay);
        CAT.log("queuedMsg", message.getAgent().getName(),
                message.getMessageContent().getClass().getName(), message.getMsgid(), delay);
    }
   
    private void releaseAgentLock(final AgentInstanceLock lock) {
        // Null-tolerant, so callers need not check whether a lock was obtained.
        if (lock != null) {
            lock.unlock();
        }
    }
}
